/*
 * Declares one visit method per model type, the visitor side of StoreVisitable.accept;
 * StoreVisitorImpl in this package implements each one by deleting the visited object.
 */
package app.database.migration;

import app.model.Account;
import app.model.AccountLink;
import app.model.Account2;
import app.model.Assignment;
import app.model.BaseEntity2;
import app.model.Category2;
import app.model.Category3;
import app.model.Contact;
import app.model.Conversion;
import app.model.Identified;
import app.model.Identified2;
import app.model.Item;
import app.model.Item2;
import app.model.Item3;
import app.model.Item4;
import app.model.ItemLink;
import app.model.KeyedEntity;
import app.model.LabeledEntity;
import app.model.Location2;
import app.model.MeasureUnit;
import app.model.Message2;
import app.model.Place;
import app.model.Product;
import app.model.Record;
import app.model.Report;
import app.model.Sample;
import app.model.Settings2;
import app.model.Shipment;
import app.model.Store2;
import app.model.Tag;
import app.model.Tag2;
import app.model.Tag3;
import app.model.TimedRecord;
import app.model.Task2;
import app.model.Variant;

public interface StoreVisitor {

  /**
   * Interface methods are implicitly public and abstract, so the explicit public here and its
   * absence on visitItem2 and visitItem make no difference.
   */
  public void visitLabeledEntity(LabeledEntity labeledEntity);

  public void visitShipment(Shipment shippment);

  public void visitProduct(Product product);

  public void visitItem4(Item4 item4);

  public void visitAssignment(Assignment assignment);

  public void visitIdentifiedRecord(Identified2 record);

  public void visitKeyedEntity(KeyedEntity entity);

  public void visitMeasureUnit(MeasureUnit unit);

  public void visitIdentified(Identified identified);

  /**
   * Method names do not follow parameter types here and below; for example visitLocation takes a
   * Category3 and visitCategory takes a Record, so an accept implementation must pick the method
   * by its parameter type.
   */
  public void visitLocation(Category3 location);

  public void visitTimedRecord(TimedRecord record);

  public void visitPlace(Place place);

  public void visitCategory(Record category);

  /**
   * StoreVisitorImpl's version removes rows of thirteen types by store.id before it deletes the
   * store itself.
   */
  public void visitStore(Store2 store);

  public void visitAccount(Account account);

  public void visitItem3(Item3 item3);

  public void visitReport(Report report);

  public void visitPosInfo(Account2 posInfo);

  public void visitSettings(Settings2 store);

  public void visitCategory2(Category2 category2);

  public void visitVariant(Variant variant);

  public void visitTag(Tag tag);

  public void visitDistCenter(AccountLink link);

  public void visitStoreDistCenter(ItemLink link);

  public void visitMessage(Message2 message);

  /**
   * visitDistCenter, visitStoreDistCenter and visitDistCenterLink take three different types:
   * AccountLink, ItemLink and Location2.
   */
  public void visitDistCenterLink(Location2 link);

  public void visitTask(Task2 task);

  public void visitProductMeasure(Contact meausre);

  public void visitTag2(Tag2 tag);

  public void visitTag3(Tag3 tag);

  public void visitBaseEntity(BaseEntity2 baseEntity2);

  public void visitConversion(Conversion conversion);

  public void visitSample(Sample sample);

  void visitItem2(Item2 item2);

  void visitItem(Item item);
}
