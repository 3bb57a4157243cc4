package app.inventory2;

import app.data.entity.BriroBexItemEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The items of the daily reports, by report key. BriroBexItemDao2 is its Room implementation.
 */
public abstract class BriroBexItemDao implements InventoryDao {
    public abstract List<BriroBexItemEntity> getByReportKey(String reportKey);

    public abstract void insert(Object item);

    public abstract Object deleteByReportKey(String reportKey, Continuation<? super Unit> continuation);
}
