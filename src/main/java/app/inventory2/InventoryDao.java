package app.inventory2;

/**
 * The common supertype of the inventory database's DAOs.
 */
public interface InventoryDao {
}
