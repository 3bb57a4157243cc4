package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bridabex.goops.nome.models.NomeTemplateHistory;

import java.util.List;

/** Persistance de l'historique de configuration Nomé par rapport à une entité. */
@Dao
public abstract class NomeTemplateHistoryDao implements BatchDao<NomeTemplateHistory> {
    /**
     * REPLACE overwrites a row with the same id. Returns the stored row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertHistory(NomeTemplateHistory history);

    /** Toutes les entrées de la session d'impression. */
    @Query("SELECT * FROM NomeTemplateHistory WHERE printReportId=:printReportId")
    public abstract List<NomeTemplateHistory> getByPrintReportId(String printReportId);

    /**
     * Both filters use '=', so a null argument matches no row.
     */
    @Query("SELECT * FROM NomeTemplateHistory WHERE printReportId=:printReportId AND entityId=:entityId")
    public abstract List<NomeTemplateHistory> getByPrintReportAndEntity(String printReportId, String entityId);
}
