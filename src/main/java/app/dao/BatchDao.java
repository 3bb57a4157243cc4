package app.dao;

import java.util.List;

/**
 * Common base interface for batch DAOs.
 *
 * @param <T> The type of entity this DAO manages
 */
public interface BatchDao<T> {

    // ═══════════════════════════════════════════════════════════════════════════
    // Insert Operations
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Insert a batch into the database.
     *
     * @param batch The batch entity to insert
     */
    void insert(T batch);

    /**
     * Insert multiple batches into the database.
     *
     * @param batches List of batches to insert
     */
    void insertAll(List<T> batches);

    // ═══════════════════════════════════════════════════════════════════════════
    // Delete Operations
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Delete a batch entity from the database.
     *
     * @param batch The batch entity to delete
     */
    void delete(T batch);
}
