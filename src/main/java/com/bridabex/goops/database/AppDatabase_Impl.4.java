package com.bridabex.goops.database;
import app.dao.NomeTemplateHistoryDao;
import app.dao.NomeTemplateHistoryDaoImpl;
import app.nome.data.NomeUserDao;
import app.nome.data.NomeUserDaoImpl;
import app.nome.data.PermissionsDaoBase;
import app.nome.data.PermissionsDaoImpl;
import app.scale.NomeStoreSettingsDao;
import app.scale.NomeStoreSettingsListDao;
import com.bridabex.goops.database.interfaces.NomeModifiableSettingDao;
import com.bridabex.goops.database.interfaces.NomeModifiableSettingDao_Impl;
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao;
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuCategoryAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuCategoryAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemPriceDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemPriceDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuStyleDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuStyleDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDao;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDetailDao;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDetailDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalPanelDao;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalPanelDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeIngredientAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeIngredientAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeRecipeAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeRecipeAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRollModuleDao;
import com.bridabex.goops.database.kiosk.dao.NomeRollModuleDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeSelectionModuleDao;
import com.bridabex.goops.database.kiosk.dao.NomeSelectionModuleDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeStoreDao;
import com.bridabex.goops.database.kiosk.dao.NomeStoreDao_Impl;
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao;
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao_Impl;
import com.bridabex.goops.database.media.dao.NomeMediaDao;
import com.bridabex.goops.database.media.dao.NomeMediaDao_Impl;
import com.bridabex.goops.database.media.dao.NomeMediaItemAssocDao;
import com.bridabex.goops.database.media.dao.NomeMediaItemAssocDao_Impl;
import com.bridabex.goops.database.settings.NomeSettingsDao;
import com.bridabex.goops.database.settings.NomeSettingsDao_Impl;

/**
 * Each DAO getter creates its DAO lazily, at most once per database object, and returns that same
 * instance on every later call. Every getter follows the same double-checked pattern on a volatile
 * field. A new DAO should copy it exactly: a volatile field, the check outside the lock, the
 * re-check inside it, and construction with this database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Every DAO field is volatile because the getters read it outside the lock. Volatile ensures a
     * thread that sees a non-null reference also sees the fully constructed DAO behind it.
     * Removing the modifier would break the double-checked locking in every getter below.
     */
    private volatile NomeMediaCategoryDao _nomeMediaCategoryDao;

    private volatile NomeMediaDao _nomeMediaDao;

    private volatile NomeMediaItemAssocDao _nomeMediaItemAssocDao;

    private volatile NomeMenuCategoryAssocDao _nomeMenuCategoryAssocDao;

    private volatile NomeMenuDao _nomeMenuDao;

    private volatile NomeMenuItemAssocDao _nomeMenuItemAssocDao;

    private volatile NomeMenuItemPriceDao _nomeMenuItemPriceDao;

    private volatile NomeMenuStyleDao _nomeMenuStyleDao;

    private volatile NomeModifiableSettingDao _nomeModifiableSettingDao;

    private volatile NomeNutritionalFactDao _nomeNutritionalFactDao;

    private volatile NomeNutritionalFactDetailDao _nomeNutritionalFactDetailDao;

    private volatile NomeNutritionalPanelDao _nomeNutritionalPanelDao;

    private volatile NomeRecipeDao _nomeRecipeDao;

    private volatile NomeRecipeGroupTagAssocDao _nomeRecipeGroupTagAssocDao;

    private volatile NomeRecipeIngredientAssocDao _nomeRecipeIngredientAssocDao;

    private volatile NomeRecipeRecipeAssocDao _nomeRecipeRecipeAssocDao;

    private volatile NomeRollModuleDao _nomeRollModuleDao;

    private volatile NomeSelectionModuleDao _nomeSelectionModuleDao;

    private volatile NomeSettingsDao _nomeSettingsDao;

    private volatile NomeStoreDao _nomeStoreDao;

    private volatile NomeStoreSettingsListDao _nomeStoreSettingsDao;

    private volatile NomeTemplateHistoryDao _templateHistoryDao;

    private volatile NomeUserDao _usersDao;

    private volatile OpsPrinterDeviceDao _opsPrinterDeviceDao;

    private volatile PermissionsDaoBase _permissionsDao;

    private volatile PreppingCalculationInfoDao _preppingCalculationInfoDao;

    private volatile PreppingProductsConfigurationDao _preppingProductsConfigurationDao;

    @Override
    public NomeMediaCategoryDao nomeMediaCategoryDao() {
        // This lock-free fast path serves every call after the first. The shown code only ever
        // assigns the field when it is null and never clears it, so once set, a field stays
        // non-null for the life of this database object.
        if (_nomeMediaCategoryDao != null) {
            return _nomeMediaCategoryDao;
        } else {
            // All getters lock on the database object itself, so they share one monitor. The first
            // creation of any DAO briefly blocks the first creation of every other DAO. Any
            // outside code that synchronizes on this database also contends for this same lock.
            synchronized(this) {
                // The second null check is what keeps each DAO a single instance. Two threads can
                // both pass the unlocked check before either takes the lock. Without this
                // re-check, the second thread would overwrite the first thread's DAO, and callers
                // would end up holding different instances of the same DAO.
                if(_nomeMediaCategoryDao == null) {
                    // Each DAO is built with this database object, so its queries run against this
                    // database. A DAO taken from one database object is not tied to another.
                    _nomeMediaCategoryDao = new NomeMediaCategoryDao_Impl(this);
                }
                // The return happens inside the synchronized block, so the caller gets the value
                // read under the lock. That is either the instance this thread just created or the
                // one another thread finished creating first.
                return _nomeMediaCategoryDao;
            }
        }
    }

    @Override
    public NomeMediaDao nomeMediaDao() {
        if (_nomeMediaDao != null) {
            return _nomeMediaDao;
        } else {
            synchronized(this) {
                if(_nomeMediaDao == null) {
                    _nomeMediaDao = new NomeMediaDao_Impl(this);
                }
                return _nomeMediaDao;
            }
        }
    }

    @Override
    public NomeMediaItemAssocDao nomeMediaItemAssocDao() {
        if (_nomeMediaItemAssocDao != null) {
            return _nomeMediaItemAssocDao;
        } else {
            synchronized(this) {
                if(_nomeMediaItemAssocDao == null) {
                    _nomeMediaItemAssocDao = new NomeMediaItemAssocDao_Impl(this);
                }
                return _nomeMediaItemAssocDao;
            }
        }
    }

    @Override
    public NomeMenuCategoryAssocDao nomeMenuCategoryAssocDao() {
        if (_nomeMenuCategoryAssocDao != null) {
            return _nomeMenuCategoryAssocDao;
        } else {
            synchronized(this) {
                if(_nomeMenuCategoryAssocDao == null) {
                    _nomeMenuCategoryAssocDao = new NomeMenuCategoryAssocDao_Impl(this);
                }
                return _nomeMenuCategoryAssocDao;
            }
        }
    }

    @Override
    public NomeMenuDao nomeMenuDao() {
        if (_nomeMenuDao != null) {
            return _nomeMenuDao;
        } else {
            synchronized(this) {
                if(_nomeMenuDao == null) {
                    _nomeMenuDao = new NomeMenuDao_Impl(this);
                }
                return _nomeMenuDao;
            }
        }
    }

    @Override
    public NomeMenuItemAssocDao nomeMenuItemAssocDao() {
        if (_nomeMenuItemAssocDao != null) {
            return _nomeMenuItemAssocDao;
        } else {
            synchronized(this) {
                if(_nomeMenuItemAssocDao == null) {
                    _nomeMenuItemAssocDao = new NomeMenuItemAssocDao_Impl(this);
                }
                return _nomeMenuItemAssocDao;
            }
        }
    }

    @Override
    public NomeMenuItemPriceDao nomeMenuItemPriceDao() {
        if (_nomeMenuItemPriceDao != null) {
            return _nomeMenuItemPriceDao;
        } else {
            synchronized(this) {
                if(_nomeMenuItemPriceDao == null) {
                    _nomeMenuItemPriceDao = new NomeMenuItemPriceDao_Impl(this);
                }
                return _nomeMenuItemPriceDao;
            }
        }
    }

    @Override
    public NomeMenuStyleDao nomeMenuStyleDao() {
        if (_nomeMenuStyleDao != null) {
            return _nomeMenuStyleDao;
        } else {
            synchronized(this) {
                if(_nomeMenuStyleDao == null) {
                    _nomeMenuStyleDao = new NomeMenuStyleDao_Impl(this);
                }
                return _nomeMenuStyleDao;
            }
        }
    }

    /**
     * The plural method name comes from the overridden declaration in AppDatabase, while the field
     * and type use the singular. Keep the name as is unless AppDatabase changes with it.
     */
    @Override
    public NomeModifiableSettingDao nomeModifiableSettingsDao() {
        if (_nomeModifiableSettingDao != null) {
            return _nomeModifiableSettingDao;
        } else {
            synchronized(this) {
                if(_nomeModifiableSettingDao == null) {
                    _nomeModifiableSettingDao = new NomeModifiableSettingDao_Impl(this);
                }
                return _nomeModifiableSettingDao;
            }
        }
    }

    @Override
    public NomeNutritionalFactDao nomeNutritionalFactDao() {
        if (_nomeNutritionalFactDao != null) {
            return _nomeNutritionalFactDao;
        } else {
            synchronized(this) {
                if(_nomeNutritionalFactDao == null) {
                    _nomeNutritionalFactDao = new NomeNutritionalFactDao_Impl(this);
                }
                return _nomeNutritionalFactDao;
            }
        }
    }

    @Override
    public NomeNutritionalFactDetailDao nomeNutritionalFactDetailDao() {
        if (_nomeNutritionalFactDetailDao != null) {
            return _nomeNutritionalFactDetailDao;
        } else {
            synchronized(this) {
                if(_nomeNutritionalFactDetailDao == null) {
                    _nomeNutritionalFactDetailDao = new NomeNutritionalFactDetailDao_Impl(this);
                }
                return _nomeNutritionalFactDetailDao;
            }
        }
    }

    @Override
    public NomeNutritionalPanelDao nomeNutritionalPanelDao() {
        if (_nomeNutritionalPanelDao != null) {
            return _nomeNutritionalPanelDao;
        } else {
            synchronized(this) {
                if(_nomeNutritionalPanelDao == null) {
                    _nomeNutritionalPanelDao = new NomeNutritionalPanelDao_Impl(this);
                }
                return _nomeNutritionalPanelDao;
            }
        }
    }

    @Override
    public NomeRecipeDao nomeRecipeDao() {
        if (_nomeRecipeDao != null) {
            return _nomeRecipeDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeDao == null) {
                    _nomeRecipeDao = new NomeRecipeDao_Impl(this);
                }
                return _nomeRecipeDao;
            }
        }
    }

    @Override
    public NomeRecipeGroupTagAssocDao nomeRecipeGroupTagAssocDao() {
        if (_nomeRecipeGroupTagAssocDao != null) {
            return _nomeRecipeGroupTagAssocDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeGroupTagAssocDao == null) {
                    _nomeRecipeGroupTagAssocDao = new NomeRecipeGroupTagAssocDao_Impl(this);
                }
                return _nomeRecipeGroupTagAssocDao;
            }
        }
    }

    @Override
    public NomeRecipeIngredientAssocDao nomeRecipeIngredientAssocDao() {
        if (_nomeRecipeIngredientAssocDao != null) {
            return _nomeRecipeIngredientAssocDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeIngredientAssocDao == null) {
                    _nomeRecipeIngredientAssocDao = new NomeRecipeIngredientAssocDao_Impl(this);
                }
                return _nomeRecipeIngredientAssocDao;
            }
        }
    }

    @Override
    public NomeRecipeRecipeAssocDao nomeRecipeRecipeAssocDao() {
        if (_nomeRecipeRecipeAssocDao != null) {
            return _nomeRecipeRecipeAssocDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeRecipeAssocDao == null) {
                    _nomeRecipeRecipeAssocDao = new NomeRecipeRecipeAssocDao_Impl(this);
                }
                return _nomeRecipeRecipeAssocDao;
            }
        }
    }

    @Override
    public NomeRollModuleDao nomeRollModuleDao() {
        if (_nomeRollModuleDao != null) {
            return _nomeRollModuleDao;
        } else {
            synchronized(this) {
                if(_nomeRollModuleDao == null) {
                    _nomeRollModuleDao = new NomeRollModuleDao_Impl(this);
                }
                return _nomeRollModuleDao;
            }
        }
    }

    @Override
    public NomeSelectionModuleDao nomeSelectionModuleDao() {
        if (_nomeSelectionModuleDao != null) {
            return _nomeSelectionModuleDao;
        } else {
            synchronized(this) {
                if(_nomeSelectionModuleDao == null) {
                    _nomeSelectionModuleDao = new NomeSelectionModuleDao_Impl(this);
                }
                return _nomeSelectionModuleDao;
            }
        }
    }

    @Override
    public NomeSettingsDao nomeSettingsDao() {
        if (_nomeSettingsDao != null) {
            return _nomeSettingsDao;
        } else {
            synchronized(this) {
                if(_nomeSettingsDao == null) {
                    _nomeSettingsDao = new NomeSettingsDao_Impl(this);
                }
                return _nomeSettingsDao;
            }
        }
    }

    @Override
    public NomeStoreDao nomeStoreDao() {
        if (_nomeStoreDao != null) {
            return _nomeStoreDao;
        } else {
            synchronized(this) {
                if(_nomeStoreDao == null) {
                    _nomeStoreDao = new NomeStoreDao_Impl(this);
                }
                return _nomeStoreDao;
            }
        }
    }

    /**
     * The getter name follows the declaration in AppDatabase, not the type of the field it
     * returns. Renaming it alone breaks the override.
     */
    @Override
    public NomeStoreSettingsListDao nomeStoreSettingsDao() {
        if (_nomeStoreSettingsDao != null) {
            return _nomeStoreSettingsDao;
        } else {
            synchronized(this) {
                // The field and the getter use the NomeStoreSettingsListDao type, but the instance
                // built here is NomeStoreSettingsDao. It compiles only because
                // NomeStoreSettingsDao can be assigned to that type. Callers see it only through
                // the list-DAO type, so changing either type means checking the other one too.
                if(_nomeStoreSettingsDao == null) {
                    _nomeStoreSettingsDao = new NomeStoreSettingsDao(this);
                }
                return _nomeStoreSettingsDao;
            }
        }
    }

    /**
     * The field name _templateHistoryDao does not follow the pattern of the type name. The
     * implementation class comes from another package and uses the Impl suffix without an
     * underscore.
     */
    @Override
    public NomeTemplateHistoryDao nomeTemplateHistoryDao() {
        if (_templateHistoryDao != null) {
            return _templateHistoryDao;
        } else {
            synchronized(this) {
                if(_templateHistoryDao == null) {
                    _templateHistoryDao = new NomeTemplateHistoryDaoImpl(this);
                }
                return _templateHistoryDao;
            }
        }
    }

    /**
     * The field name _usersDao does not follow the pattern of the getter or type names. It is
     * referenced only inside this getter, so it can be renamed without affecting callers.
     */
    @Override
    public NomeUserDao nomeUsersDao() {
        if (_usersDao != null) {
            return _usersDao;
        } else {
            synchronized(this) {
                if(_usersDao == null) {
                    _usersDao = new NomeUserDaoImpl(this);
                }
                return _usersDao;
            }
        }
    }

    @Override
    public OpsPrinterDeviceDao opsPrinterDeviceDao() {
        if (_opsPrinterDeviceDao != null) {
            return _opsPrinterDeviceDao;
        } else {
            synchronized(this) {
                if(_opsPrinterDeviceDao == null) {
                    _opsPrinterDeviceDao = new OpsPrinterDeviceDao_Impl(this);
                }
                return _opsPrinterDeviceDao;
            }
        }
    }

    /**
     * The field and return type is PermissionsDaoBase, and the concrete PermissionsDaoImpl is
     * visible only here. Callers depend on the base type alone.
     */
    @Override
    public PermissionsDaoBase permissionsDao() {
        if (_permissionsDao != null) {
            return _permissionsDao;
        } else {
            synchronized(this) {
                if(_permissionsDao == null) {
                    _permissionsDao = new PermissionsDaoImpl(this);
                }
                return _permissionsDao;
            }
        }
    }

    @Override
    public PreppingCalculationInfoDao preppingCalculationInfoDao() {
        if (_preppingCalculationInfoDao != null) {
            return _preppingCalculationInfoDao;
        } else {
            synchronized(this) {
                if(_preppingCalculationInfoDao == null) {
                    _preppingCalculationInfoDao = new PreppingCalculationInfoDao_Impl(this);
                }
                return _preppingCalculationInfoDao;
            }
        }
    }

    @Override
    public PreppingProductsConfigurationDao preppingProductsConfigurationDao() {
        if (_preppingProductsConfigurationDao != null) {
            return _preppingProductsConfigurationDao;
        } else {
            synchronized(this) {
                if(_preppingProductsConfigurationDao == null) {
                    _preppingProductsConfigurationDao = new PreppingProductsConfigurationDao_Impl(this);
                }
                return _preppingProductsConfigurationDao;
            }
        }
    }
}
