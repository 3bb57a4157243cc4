/*
 * Declares the stored-user reads and writes as abstract members for NomeUserDaoImpl to supply, and
 * adds one concrete lookup built only on getAllActive. That lookup filters in memory, so its
 * result depends entirely on what getAllActive returns and in what order it returns it.
 */
package app.nome.data;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.nome.models.NomeUser;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Room DAO of the nomeUsers table; NomeUserDaoImpl implements it.
 */
public abstract class NomeUserDao implements BaseDao {
    public abstract void markRemoved(String id, int syncState, LocalDateTime now);

    public abstract List<NomeUser> findByNomeSyncState(Integer nomeSyncState, Integer excludedType);

    public abstract List<NomeUser> findBySyncStates(Integer syncState, Integer syncState2);

    public abstract List<NomeUser> findActiveByStoreAndNotType(String storeNumber, Integer excludedType);

    public abstract List<NomeUser> findActiveByStore(String storeNumber);

    public abstract List<NomeUser> getAllActive();

    public abstract List<NomeUser> getAll();

    /** The live users stored for one terminal serial number. */
    public List<NomeUser> getAllBySerialNumber(String serialNumber) {
        // A new list on each call; when no user matches, the caller gets an empty list rather than
        // null.
        List<NomeUser> users = new ArrayList<>();
        // The filter runs in Java over every active user, not in SQL, so its cost grows with the
        // number of active users and the result keeps getAllActive's order.
        for (NomeUser user : getAllActive()) {
            // Objects.equals lets a null serialNumber match users whose serial number is also
            // null, and a null user serial never throws. Example: "A1" matches only users stored
            // with "A1"; null matches only users with no serial number.
            if (Objects.equals(user.getSerialNumber(), serialNumber)) {
                users.add(user);
            }
        }
        return users;
    }

    public abstract List<NomeUser> findByStore(String storeNumber);

    public abstract List<NomeUser> findManagersByStore(String storeNumber, Integer roleType);

    public abstract int countManagers(String storeNumber, Integer roleType);

    public abstract NomeUser findById(String id);

    public abstract List<NomeUser> findByType(int type);

    public abstract NomeUser findByStorePinAndId(String storeNumber, String pin, String id);

    public abstract List<NomeUser> findByIdsAndStore(List<String> ids, String storeNumber);

    public abstract boolean hasPendingNomeSync(int nomeSyncState, int excludedType, int nomeSyncState2);

    public abstract void insertUserList(List<NomeUser> users);

    public abstract void deleteAllUsers();

    public abstract int updateSyncState(Integer oldState, Integer newState, Integer excludeType);

    public abstract void updateSync(Integer oldState, Integer newState);

    public abstract int updateNomeSyncState(Integer oldState, Integer newState, Integer excludeType);

    public abstract int updateNomeSyncStateById(String id, Integer oldState, Integer newState, Integer excludeType);
}
