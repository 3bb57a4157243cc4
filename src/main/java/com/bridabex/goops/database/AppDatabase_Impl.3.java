package com.bridabex.goops.database;

import com.bridabex.goops.database.interfaces.LicensingInfoDao;
import com.bridabex.goops.database.interfaces.LicensingInfoDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCategoryDao;
import com.bridabex.goops.database.kiosk.dao.NomeCategoryDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeConfigPresetDao;
import com.bridabex.goops.database.kiosk.dao.NomeConfigPresetDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCurrencyDao;
import com.bridabex.goops.database.kiosk.dao.NomeCurrencyDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldListsDao;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldListsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeExtraDao;
import com.bridabex.goops.database.kiosk.dao.NomeExtraDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeExtraGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeExtraGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao;
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeGroupTagDao;
import com.bridabex.goops.database.kiosk.dao.NomeGroupTagDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientDao;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemExtraAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemExtraAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemLabelTemplateDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemLabelTemplateDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemTimerDetailsDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemTimerDetailsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeListOptionsDao;
import com.bridabex.goops.database.kiosk.dao.NomeListOptionsDao_Impl;
import com.bridabex.goops.database.media.dao.NomeItemMediaCategoryAssocDao;
import com.bridabex.goops.database.media.dao.NomeItemMediaCategoryAssocDao_Impl;
import app.dao.MediaReportDaoImpl;
import app.dao.SyncingBatchDao;
import app.nome.data.ModulesDaoBase;
import app.nome.data.ModulesDaoImpl;

// Lazily created, thread-safe accessors for the database's DAOs.
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile because each accessor's first check reads it without holding the
   * lock. Without volatile, a thread could see the reference before the constructor's writes are
   * visible to it and use a half-built DAO.
   */
  private volatile LicensingInfoDao _licensingInfoDao;

  /**
   * Declared as SyncingBatchDao though it holds a MediaReportDaoImpl, so callers of
   * mediaReportDao() reach only what SyncingBatchDao declares.
   */
  private volatile SyncingBatchDao _mediaReportDao;

  /**
   * Holds a ModulesDaoImpl but is typed as ModulesDaoBase, the return type modulesDao() overrides.
   */
  private volatile ModulesDaoBase _modulesDao;

  private volatile NomeCategoryDao _nomeCategoryDao;

  private volatile NomeConfigPresetDao _nomeConfigPresetDao;

  private volatile NomeCurrencyDao _nomeCurrencyDao;

  private volatile NomeCustomFieldListsDao _nomeCustomFieldListsDao;

  private volatile NomeCustomFieldsDao _nomeCustomFieldsDao;

  private volatile NomeExtraDao _nomeExtraDao;

  private volatile NomeExtraGroupTagAssocDao _nomeExtraGroupTagAssocDao;

  private volatile NomeFontsDao _nomeFontsDao;

  private volatile NomeGroupTagDao _nomeGroupTagDao;

  private volatile NomeIngredientDao _nomeIngredientDao;

  private volatile NomeIngredientGroupTagAssocDao _nomeIngredientGroupTagAssocDao;

  private volatile NomeItemDao _nomeItemDao;

  private volatile NomeItemExtraAssocDao _nomeItemExtraAssocDao;

  private volatile NomeItemGroupTagAssocDao _nomeItemGroupTagAssocDao;

  private volatile NomeItemLabelTemplateDao _nomeItemLabelTemplateDao;

  private volatile NomeItemMediaCategoryAssocDao _nomeItemMediaCategoryAssocDao;

  private volatile NomeItemRecipeAssocDao _nomeItemRecipeAssocDao;

  private volatile NomeItemRecipeSizeAssocDao _nomeItemRecipeSizeAssocDao;

  private volatile NomeItemTimerDetailsDao _nomeItemTimerDetailsDao;

  private volatile NomeLabelSizeDowsDao _nomeLabelSizeDowsDao;

  private volatile NomeLabelSizesAssocDao _nomeLabelSizesAssocDao;

  private volatile NomeLabelSizesDao _nomeLabelSizesDao;

  private volatile NomeLabelTemplateDao _nomeLabelTemplateDao;

  private volatile NomeListOptionsDao _nomeListOptionsDao;

  /**
   * Every accessor below follows the steps described here. No field is ever set back to null in
   * this class, so each accessor returns the same instance for the lifetime of this database
   * object.
   */
  @Override
  public LicensingInfoDao licensingInfoDao() {
    // Fast path: after the first creation, callers return here without taking the monitor.
    if (_licensingInfoDao != null) {
      return _licensingInfoDao;
    } else {
      // The lock is this database object, shared by every accessor and by any other code that
      // synchronizes on it. So first-time creation of different DAOs is serialized, and a slow
      // constructor delays the others.
      synchronized(this) {
        // Re-check under the lock. Two threads can both see null above; only the first to enter
        // constructs, and the second then returns that same instance.
        if(_licensingInfoDao == null) {
          // The DAO is bound to this database instance. If its constructor throws, the field stays
          // null and the next call tries again.
          _licensingInfoDao = new LicensingInfoDao_Impl(this);
        }
        // Read while still holding the lock, so the value returned is either the one just written
        // or the one another thread stored first.
        return _licensingInfoDao;
      }
    }
  }

  /**
   * Same pattern as licensingInfoDao(). The instance created is a MediaReportDaoImpl, exposed only
   * through the SyncingBatchDao type.
   */
  @Override
  public SyncingBatchDao mediaReportDao() {
    if (_mediaReportDao != null) {
      return _mediaReportDao;
    } else {
      synchronized(this) {
        if(_mediaReportDao == null) {
          _mediaReportDao = new MediaReportDaoImpl(this);
        }
        return _mediaReportDao;
      }
    }
  }

  /**
   * Same pattern. A ModulesDaoImpl is created and returned as ModulesDaoBase.
   */
  @Override
  public ModulesDaoBase modulesDao() {
    if (_modulesDao != null) {
      return _modulesDao;
    } else {
      synchronized(this) {
        if(_modulesDao == null) {
          _modulesDao = new ModulesDaoImpl(this);
        }
        return _modulesDao;
      }
    }
  }

  /**
   * Same double-checked creation as licensingInfoDao(); this holds for each Nome accessor that
   * follows.
   */
  @Override
  public NomeCategoryDao nomeCategoryDao() {
    if (_nomeCategoryDao != null) {
      return _nomeCategoryDao;
    } else {
      synchronized(this) {
        if(_nomeCategoryDao == null) {
          _nomeCategoryDao = new NomeCategoryDao_Impl(this);
        }
        return _nomeCategoryDao;
      }
    }
  }

  @Override
  public NomeConfigPresetDao nomeConfigPresetDao() {
    if (_nomeConfigPresetDao != null) {
      return _nomeConfigPresetDao;
    } else {
      synchronized(this) {
        if(_nomeConfigPresetDao == null) {
          _nomeConfigPresetDao = new NomeConfigPresetDao_Impl(this);
        }
        return _nomeConfigPresetDao;
      }
    }
  }

  @Override
  public NomeCurrencyDao nomeCurrencyDao() {
    if (_nomeCurrencyDao != null) {
      return _nomeCurrencyDao;
    } else {
      synchronized(this) {
        if(_nomeCurrencyDao == null) {
          _nomeCurrencyDao = new NomeCurrencyDao_Impl(this);
        }
        return _nomeCurrencyDao;
      }
    }
  }

  @Override
  public NomeCustomFieldListsDao nomeCustomFieldListsDao() {
    if (_nomeCustomFieldListsDao != null) {
      return _nomeCustomFieldListsDao;
    } else {
      synchronized(this) {
        if(_nomeCustomFieldListsDao == null) {
          _nomeCustomFieldListsDao = new NomeCustomFieldListsDao_Impl(this);
        }
        return _nomeCustomFieldListsDao;
      }
    }
  }

  @Override
  public NomeCustomFieldsDao nomeCustomFieldsDao() {
    if (_nomeCustomFieldsDao != null) {
      return _nomeCustomFieldsDao;
    } else {
      synchronized(this) {
        if(_nomeCustomFieldsDao == null) {
          _nomeCustomFieldsDao = new NomeCustomFieldsDao_Impl(this);
        }
        return _nomeCustomFieldsDao;
      }
    }
  }

  @Override
  public NomeExtraDao nomeExtraDao() {
    if (_nomeExtraDao != null) {
      return _nomeExtraDao;
    } else {
      synchronized(this) {
        if(_nomeExtraDao == null) {
          _nomeExtraDao = new NomeExtraDao_Impl(this);
        }
        return _nomeExtraDao;
      }
    }
  }

  @Override
  public NomeExtraGroupTagAssocDao nomeExtraGroupTagAssocDao() {
    if (_nomeExtraGroupTagAssocDao != null) {
      return _nomeExtraGroupTagAssocDao;
    } else {
      synchronized(this) {
        if(_nomeExtraGroupTagAssocDao == null) {
          _nomeExtraGroupTagAssocDao = new NomeExtraGroupTagAssocDao_Impl(this);
        }
        return _nomeExtraGroupTagAssocDao;
      }
    }
  }

  @Override
  public NomeFontsDao nomeFontsDao() {
    if (_nomeFontsDao != null) {
      return _nomeFontsDao;
    } else {
      synchronized(this) {
        if(_nomeFontsDao == null) {
          _nomeFontsDao = new NomeFontsDao_Impl(this);
        }
        return _nomeFontsDao;
      }
    }
  }

  @Override
  public NomeGroupTagDao nomeGroupTagDao() {
    if (_nomeGroupTagDao != null) {
      return _nomeGroupTagDao;
    } else {
      synchronized(this) {
        if(_nomeGroupTagDao == null) {
          _nomeGroupTagDao = new NomeGroupTagDao_Impl(this);
        }
        return _nomeGroupTagDao;
      }
    }
  }

  @Override
  public NomeIngredientDao nomeIngredientDao() {
    if (_nomeIngredientDao != null) {
      return _nomeIngredientDao;
    } else {
      synchronized(this) {
        if(_nomeIngredientDao == null) {
          _nomeIngredientDao = new NomeIngredientDao_Impl(this);
        }
        return _nomeIngredientDao;
      }
    }
  }

  @Override
  public NomeIngredientGroupTagAssocDao nomeIngredientGroupTagAssocDao() {
    if (_nomeIngredientGroupTagAssocDao != null) {
      return _nomeIngredientGroupTagAssocDao;
    } else {
      synchronized(this) {
        if(_nomeIngredientGroupTagAssocDao == null) {
          _nomeIngredientGroupTagAssocDao = new NomeIngredientGroupTagAssocDao_Impl(this);
        }
        return _nomeIngredientGroupTagAssocDao;
      }
    }
  }

  @Override
  public NomeItemDao nomeItemDao() {
    if (_nomeItemDao != null) {
      return _nomeItemDao;
    } else {
      synchronized(this) {
        if(_nomeItemDao == null) {
          _nomeItemDao = new NomeItemDao_Impl(this);
        }
        return _nomeItemDao;
      }
    }
  }

  @Override
  public NomeItemExtraAssocDao nomeItemExtraAssocDao() {
    if (_nomeItemExtraAssocDao != null) {
      return _nomeItemExtraAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemExtraAssocDao == null) {
          _nomeItemExtraAssocDao = new NomeItemExtraAssocDao_Impl(this);
        }
        return _nomeItemExtraAssocDao;
      }
    }
  }

  @Override
  public NomeItemGroupTagAssocDao nomeItemGroupTagAssocDao() {
    if (_nomeItemGroupTagAssocDao != null) {
      return _nomeItemGroupTagAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemGroupTagAssocDao == null) {
          _nomeItemGroupTagAssocDao = new NomeItemGroupTagAssocDao_Impl(this);
        }
        return _nomeItemGroupTagAssocDao;
      }
    }
  }

  @Override
  public NomeItemLabelTemplateDao nomeItemLabelTemplateDao() {
    if (_nomeItemLabelTemplateDao != null) {
      return _nomeItemLabelTemplateDao;
    } else {
      synchronized(this) {
        if(_nomeItemLabelTemplateDao == null) {
          _nomeItemLabelTemplateDao = new NomeItemLabelTemplateDao_Impl(this);
        }
        return _nomeItemLabelTemplateDao;
      }
    }
  }

  /**
   * Comes from the media.dao package rather than kiosk.dao, but is created and cached the same way
   * as the others.
   */
  @Override
  public NomeItemMediaCategoryAssocDao nomeItemMediaCategoryAssocDao() {
    if (_nomeItemMediaCategoryAssocDao != null) {
      return _nomeItemMediaCategoryAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemMediaCategoryAssocDao == null) {
          _nomeItemMediaCategoryAssocDao = new NomeItemMediaCategoryAssocDao_Impl(this);
        }
        return _nomeItemMediaCategoryAssocDao;
      }
    }
  }

  @Override
  public NomeItemRecipeAssocDao nomeItemRecipeAssocDao() {
    if (_nomeItemRecipeAssocDao != null) {
      return _nomeItemRecipeAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemRecipeAssocDao == null) {
          _nomeItemRecipeAssocDao = new NomeItemRecipeAssocDao_Impl(this);
        }
        return _nomeItemRecipeAssocDao;
      }
    }
  }

  @Override
  public NomeItemRecipeSizeAssocDao nomeItemRecipeSizeAssocDao() {
    if (_nomeItemRecipeSizeAssocDao != null) {
      return _nomeItemRecipeSizeAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemRecipeSizeAssocDao == null) {
          _nomeItemRecipeSizeAssocDao = new NomeItemRecipeSizeAssocDao_Impl(this);
        }
        return _nomeItemRecipeSizeAssocDao;
      }
    }
  }

  @Override
  public NomeItemTimerDetailsDao nomeItemTimerDetailsDao() {
    if (_nomeItemTimerDetailsDao != null) {
      return _nomeItemTimerDetailsDao;
    } else {
      synchronized(this) {
        if(_nomeItemTimerDetailsDao == null) {
          _nomeItemTimerDetailsDao = new NomeItemTimerDetailsDao_Impl(this);
        }
        return _nomeItemTimerDetailsDao;
      }
    }
  }

  @Override
  public NomeLabelSizeDowsDao nomeLabelSizeDowsDao() {
    if (_nomeLabelSizeDowsDao != null) {
      return _nomeLabelSizeDowsDao;
    } else {
      synchronized(this) {
        if(_nomeLabelSizeDowsDao == null) {
          _nomeLabelSizeDowsDao = new NomeLabelSizeDowsDao_Impl(this);
        }
        return _nomeLabelSizeDowsDao;
      }
    }
  }

  @Override
  public NomeLabelSizesAssocDao nomeLabelSizesAssoc() {
    if (_nomeLabelSizesAssocDao != null) {
      return _nomeLabelSizesAssocDao;
    } else {
      synchronized(this) {
        if(_nomeLabelSizesAssocDao == null) {
          _nomeLabelSizesAssocDao = new NomeLabelSizesAssocDao_Impl(this);
        }
        return _nomeLabelSizesAssocDao;
      }
    }
  }

  /**
   * Separate from nomeLabelSizesAssoc(): this caches its own NomeLabelSizesDao in a different
   * field, so the two never share an instance.
   */
  @Override
  public NomeLabelSizesDao nomeLabelSizesDao() {
    if (_nomeLabelSizesDao != null) {
      return _nomeLabelSizesDao;
    } else {
      synchronized(this) {
        if(_nomeLabelSizesDao == null) {
          _nomeLabelSizesDao = new NomeLabelSizesDao_Impl(this);
        }
        return _nomeLabelSizesDao;
      }
    }
  }

  @Override
  public NomeLabelTemplateDao nomeLabelTemplateDao() {
    if (_nomeLabelTemplateDao != null) {
      return _nomeLabelTemplateDao;
    } else {
      synchronized(this) {
        if(_nomeLabelTemplateDao == null) {
          _nomeLabelTemplateDao = new NomeLabelTemplateDao_Impl(this);
        }
        return _nomeLabelTemplateDao;
      }
    }
  }

  @Override
  public NomeListOptionsDao nomeListOptionsDao() {
    if (_nomeListOptionsDao != null) {
      return _nomeListOptionsDao;
    } else {
      synchronized(this) {
        if(_nomeListOptionsDao == null) {
          _nomeListOptionsDao = new NomeListOptionsDao_Impl(this);
        }
        return _nomeListOptionsDao;
      }
    }
  }
}
