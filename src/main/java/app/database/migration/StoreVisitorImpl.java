/*
 * Deletes each visited model object through RealmService, first removing rows of other types that
 * point to it. Methods with dependents call deleteWhere with a field path, the visited object's id
 * and a type, and then call deleteObject; the others call deleteObject only. Dependent rows are
 * removed by query, not visited, so their own cascades never run. The visitor keeps no state, and
 * every call goes through RealmService.getInstance().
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

class StoreVisitorImpl implements StoreVisitor {

    @Override
    public void visitLabeledEntity(LabeledEntity labeledEntity) {
        // LabeledEntity rows are also removed in bulk by visitStoreDistCenter, without coming
        // through here.
        RealmService.getInstance().deleteObject(labeledEntity);
    }

    @Override
    public void visitShipment(Shipment shippment) {
        // Shipment rows are also removed in bulk by visitDistCenterLink.
        RealmService.getInstance().deleteObject(shippment);
    }

    @Override
    public void visitProduct(Product product) {
        // Dependents go before the product, while its rank can still be read from it. Assignment
        // and Variant rows match productId against getIdentifier().
        RealmService.getInstance().deleteWhere("productId", product.getIdentifier(), Assignment.class);
        RealmService.getInstance().deleteWhere("productId", product.getIdentifier(), Variant.class);
        RealmService.getInstance().deleteObject(product);
    }

    @Override
    public void visitItem4(Item4 item4) {
        // Item4 rows are also removed in bulk by visitPosInfo.
        RealmService.getInstance().deleteObject(item4);
    }

    @Override
    public void visitAssignment(Assignment assignment) {
        // Assignment rows are also removed in bulk by visitProduct and visitLocation.
        RealmService.getInstance().deleteObject(assignment);
    }

    @Override
    public void visitIdentifiedRecord(Identified2 record) {
        RealmService.getInstance().deleteObject(record);
    }

    @Override
    public void visitKeyedEntity(KeyedEntity entity) {
        RealmService.getInstance().deleteObject(entity);
    }

    @Override
    public void visitMeasureUnit(MeasureUnit unit) {
        // MeasureUnit rows are also removed in bulk by visitStore.
        RealmService.getInstance().deleteObject(unit);
    }

    @Override
    public void visitIdentified(Identified identified) {
        RealmService.getInstance().deleteObject(identified);
    }

    @Override
    public void visitLocation(Category3 location) {
        // Settings2 and Assignment rows whose location.id equals fetchLevel() go first; that value
        // is read from the location before the location is deleted.
        RealmService.getInstance().deleteWhere("location.id",location.fetchLevel(), Settings2.class);
        RealmService.getInstance().deleteWhere("location.id",location.fetchLevel(), Assignment.class);
        RealmService.getInstance().deleteObject(location);
    }

    @Override
    public void visitTimedRecord(TimedRecord record) {
        // TimedRecord rows are also removed in bulk by visitStore.
        RealmService.getInstance().deleteObject(record);
    }

    @Override
    public void visitPlace(Place place) {
        // Place rows are also removed in bulk by visitDistCenterLink.
        RealmService.getInstance().deleteObject(place);
    }

    @Override
    public void visitCategory(Record category) {
        // Settings2 rows whose category.id equals getIdCopy() go before the Record.
        RealmService.getInstance().deleteWhere("category.id",category.getIdCopy(), Settings2.class);
        RealmService.getInstance().deleteObject(category);
    }

    @Override
    public void visitStore(Store2 store) {
        // All thirteen types match store.id against fetchId(). Their own visit methods are not
        // called here, so cascades such as visitProduct's removal of Assignment and Variant do not
        // run for these rows.
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Account2.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Message2.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Record.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Tag2.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Category3.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Tag3.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Product.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), ItemLink.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), TimedRecord.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), MeasureUnit.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Conversion.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), Item2.class);
        RealmService.getInstance().deleteWhere("store.id",store.fetchId(), BaseEntity2.class);

        // Example: for a Store2 whose fetchId() is 7, Product rows with store.id 7 are deleted,
        // but their Assignment and Variant rows stay unless another visit removes them.
        RealmService.getInstance().deleteObject(store);
    }

    @Override
    public void visitAccount(Account account) {
        // The AccountLink rows are deleted by query, so visitDistCenter does not run for them and
        // Item3 rows keyed to them by distCenter.id stay.
        RealmService.getInstance().deleteWhere("account.id", account.getAccountId(), AccountLink.class);
        RealmService.getInstance().deleteObject(account);
    }

    @Override
    public void visitItem3(Item3 item3) {
        // Item3 rows are also removed in bulk by visitDistCenter.
        RealmService.getInstance().deleteObject(item3);
    }

    @Override
    public void visitReport(Report report) {
        RealmService.getInstance().deleteObject(report);
    }

    @Override
    public void visitPosInfo(Account2 posInfo) {
        // Item4 rows match owner.id against fetchSerial().
        RealmService.getInstance().deleteWhere("owner.id", posInfo.fetchSerial(), Item4.class);
        RealmService.getInstance().deleteObject(posInfo);
    }

    @Override
    public void visitSettings(Settings2 store) {
        // Settings2 rows are also removed in bulk by visitLocation and visitCategory.
        RealmService.getInstance().deleteObject(store);
    }

    @Override
    public void visitCategory2(Category2 category2) {
        RealmService.getInstance().deleteObject(category2);
    }

    @Override
    public void visitVariant(Variant variant) {
        // Variant rows are also removed in bulk by visitProduct.
        RealmService.getInstance().deleteObject(variant);
    }

    @Override
    public void visitTag(Tag tag) {
        RealmService.getInstance().deleteObject(tag);
    }

    @Override
    public void visitDistCenter(AccountLink link) {
        // Item3 rows whose distCenter.id equals getLinkId() go before the AccountLink.
        RealmService.getInstance().deleteWhere("distCenter.id",link.getLinkId(), Item3.class);
        RealmService.getInstance().deleteObject(link);
    }

    @Override
    public void visitStoreDistCenter(ItemLink link) {
        // LabeledEntity rows whose storeDistCenter.id equals getId() go before the ItemLink.
        RealmService.getInstance().deleteWhere("storeDistCenter.id",link.getId(), LabeledEntity.class);
        RealmService.getInstance().deleteObject(link);
    }

    @Override
    public void visitMessage(Message2 message) {
        RealmService.getInstance().deleteObject(message);
    }

    @Override
    public void visitDistCenterLink(Location2 link) {
        // Shipment and Place rows matching distCenter.id against getIdCopy() go first;
        // visitDistCenter uses the same field path, but the types and the lookup value differ.
        RealmService.getInstance().deleteWhere("distCenter.id",link.getIdCopy(), Shipment.class);
        RealmService.getInstance().deleteWhere("distCenter.id",link.getIdCopy(), Place.class);
        RealmService.getInstance().deleteObject(link);
    }

    @Override
    public void visitTask(Task2 task) {
        RealmService.getInstance().deleteObject(task);
    }

    @Override
    public void visitProductMeasure(Contact meausre) {
        // Sample rows whose total holds the measure's id go before the measure itself is deleted.
        RealmService.getInstance().deleteWhere("total",meausre.getIdValue(), Sample.class);
        RealmService.getInstance().deleteObject(meausre);
    }

    @Override
    public void visitTag2(Tag2 tag) {
        // Tag2 rows, like Tag3, Conversion, Item2 and BaseEntity2 below, are also removed in bulk
        // by visitStore.
        RealmService.getInstance().deleteObject(tag);
    }

    @Override
    public void visitTag3(Tag3 tag) {
        RealmService.getInstance().deleteObject(tag);
    }

    @Override
    public void visitBaseEntity(BaseEntity2 baseEntity2) {
        RealmService.getInstance().deleteObject(baseEntity2);
    }

    @Override
    public void visitConversion(Conversion conversion) {
        RealmService.getInstance().deleteObject(conversion);
    }

    @Override
    public void visitSample(Sample sample) {
        // Sample rows are also removed in bulk by visitProductMeasure.
        RealmService.getInstance().deleteObject(sample);
    }

    @Override
    public void visitItem2(Item2 item2) {
        RealmService.getInstance().deleteObject(item2);
    }

    @Override
    public void visitItem(Item item) {
        // Item, like Identified, Identified2, KeyedEntity, Report, Category2, Task2 and Tag, is
        // never removed in bulk by this class, so it is deleted only through its own visit method.
        RealmService.getInstance().deleteObject(item);
    }
}
