package com.bridabex.goops.database;

import app.dao.PricingReportDaoImpl;
import app.dao.PrintReportDao;
import app.dao.PrintReportDaoImpl;
import app.dao.ScanReportDaoImpl;
import app.dao.SyncStatusDao;
import app.dao.SyncStatusQueryDao;
import app.nome.data.BaseRolesPermissionsDao;
import app.nome.data.RoleDao;
import app.nome.data.RoleDaoImpl;
import app.nome.data.RolesDao;
import app.nome.data.RolesPermissionsDao;
import app.nome.data.UsersRolesDaoImpl;
import app.scale.ConnectedScaleDao;
import app.scale.ScaleDao;
import app.scale.ScaleModelAssignedUoMDao;
import app.scale.ScaleModelDao;
import app.scale.ScaleModelDaoImpl;
import app.scale.ScaleModelTypeDao;
import app.scale.ScaleModelTypeDaoImpl;
import scale.ScaleUoMDao;
import com.bridabex.goops.database.interfaces.TimerDao;
import com.bridabex.goops.database.interfaces.TimerDao_Impl;
import com.bridabex.goops.database.interfaces.TimerFileDao;
import com.bridabex.goops.database.interfaces.TimerFileDao_Impl;
import com.bridabex.goops.database.interfaces.TimerTemplateDao;
import com.bridabex.goops.database.interfaces.TimerTemplateDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao;
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao_Impl;
import com.bridabex.goops.database.kiosk.dao.PrintQueueCommandDao;
import com.bridabex.goops.database.kiosk.dao.PrintQueueCommandDao_Impl;
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLogDao;
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLogDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ReportImageDao;
import com.bridabex.goops.database.kiosk.dao.ReportImageDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ReportImageTemplateHistoryDao;
import com.bridabex.goops.database.kiosk.dao.ReportImageTemplateHistoryDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerAssignedItemDao;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerAssignedItemDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerDao;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerDao_Impl;
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao;
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.WorkflowTemplateDao;
import com.bridabex.goops.database.kiosk.dao.WorkflowTemplateDao_Impl;
import com.bridabex.goops.database.kiosk.dao.WorkflowVersionDao;
import com.bridabex.goops.database.kiosk.dao.WorkflowVersionDao_Impl;
import com.bridabex.goops.database.settings.PricingProductAttributeOrderDao;
import com.bridabex.goops.database.settings.PricingProductAttributeOrderDao_Impl;
import com.bridabex.goops.database.settings.PrinterModelDao;
import com.bridabex.goops.database.settings.PrinterModelDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypeDao;
import com.bridabex.goops.database.settings.PrinterTypeDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypePageAssignedInstructionDao;
import com.bridabex.goops.database.settings.PrinterTypePageAssignedInstructionDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypePageDao;
import com.bridabex.goops.database.settings.PrinterTypePageDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypeSensorTypeDao;
import com.bridabex.goops.database.settings.PrinterTypeSensorTypeDao_Impl;

/**
 * Holds one DAO per accessor, each created on first use and then reused for the life of this
 * database instance. Every getter uses the same double-checked lazy pattern shown in
 * preppingRevisionDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile so the unlocked read in its getter sees a fully constructed DAO.
   * Without volatile, another thread could observe a non-null reference before the constructor's
   * writes are visible.
   */
  private volatile PreppingRevisionDao _preppingRevisionDao;

  private volatile RolesDao _rolesDao;

  /**
   * This field is typed RoleDao but is filled with a RolesPermissionsDao by rolePermissionDao.
   */
  private volatile RoleDao _rolesPermissionDao;

  /**
   * Filled with a UsersRolesDaoImpl by userRolesDao; callers only see the BaseRolesPermissionsDao
   * type.
   */
  private volatile BaseRolesPermissionsDao _userRolesDao;

  private volatile ScaleContainerDao _scaleContainerDao;

  private volatile ScaleContainerAssignedItemDao _scaleContainerAssignedItemDao;

  private volatile TimerTemplateDao _timerTemplateDao;

  private volatile TimerDao _timerDao;

  private volatile TimerAssignedItemAssocDao _timerAssignedItemAssocDao;

  private volatile UnscheduledPreppingDao _unscheduledPreppingDao;

  private volatile PreppingThawingItemDao _preppingThawingItemDao;

  private volatile PreppingThawingScheduleDao _preppingThawingScheduleDao;

  private volatile PrinterModelDao _printerModelDao;

  private volatile PrinterTypeSensorTypeDao _printerTypeSensorTypeDao;

  private volatile PrinterTypePageDao _printerTypePageDao;

  private volatile PrinterTypePageAssignedInstructionDao _printerTypePageAssignedInstructionDao;

  private volatile PrinterTypeDao _printerTypeDao;

  private volatile RemotePrintingLogDao _remotePrintingLogDao;

  private volatile TimerFileDao _timerFileDao;

  private volatile PrintQueueCommandDao _printQueueCommandDao;

  private volatile PricingProductAttributeOrderDao _pricingProductAttributeOrderDao;

  private volatile WorkflowTemplateDao _workflowTemplateDao;

  private volatile WorkflowVersionDao _workflowVersionDao;

  private volatile ScaleUoMDao _scaleUoMDao;

  private volatile ScaleModelDao _scaleModelDao;

  private volatile ScaleModelTypeDao _scaleModelTypeDao;

  private volatile PrintReportDao _printReportDao;

  /**
   * Typed SyncStatusDao but always holds a PricingReportDaoImpl, created in pricingReportDao.
   */
  private volatile SyncStatusDao _pricingReportDao;

  /**
   * Typed SyncStatusQueryDao but always holds a ScanReportDaoImpl, created in scanReportDao.
   */
  private volatile SyncStatusQueryDao _scanReportDao;

  private volatile ReportImageDao _reportImageDao;

  private volatile ReportImageTemplateHistoryDao _reportImageTemplateHistoryDao;

  /**
   * Typed ConnectedScaleDao and filled with a ScaleDao instance by scaleDao.
   */
  private volatile ConnectedScaleDao _scaleDao;

  @Override
  public PreppingRevisionDao preppingRevisionDao() {
    // Fast path: once the DAO exists, callers read it without taking the lock.
    if (_preppingRevisionDao != null) {
      return _preppingRevisionDao;
    } else {
      // The lock is this database object itself, shared by every getter here. Two threads creating
      // different DAOs for the first time wait on each other, and any other code that locks this
      // instance contends with them too.
      synchronized(this) {
        // Second check inside the lock. Two threads can both pass the first null check; only the
        // first to enter creates the DAO, so every caller gets the same instance.
        if(_preppingRevisionDao == null) {
          // Each DAO receives this database, so all of them run against the same instance. If the
          // constructor throws, the field stays null and the next call tries again.
          _preppingRevisionDao = new PreppingRevisionDao_Impl(this);
        }
        // Returning inside the lock means this getter never returns null: the field is either
        // already set or was just set by this thread.
        return _preppingRevisionDao;
      }
    }
  }


  /**
   * Returns a RoleDaoImpl under the RolesDao type, not a RolesDao class of its own.
   */
  @Override
  public RolesDao rolesDao() {
    if (_rolesDao != null) {
      return _rolesDao;
    } else {
      synchronized(this) {
        if(_rolesDao == null) {
          _rolesDao = new RoleDaoImpl(this);
        }
        return _rolesDao;
      }
    }
  }

  /**
   * Returns the RolesPermissionsDao implementation, exposed as RoleDao. The getter name, field
   * name and constructed class do not match, so search by the constructed class when tracing
   * calls.
   */
  @Override
  public RoleDao rolePermissionDao() {
    if (_rolesPermissionDao != null) {
      return _rolesPermissionDao;
    } else {
      synchronized(this) {
        if(_rolesPermissionDao == null) {
          _rolesPermissionDao = new RolesPermissionsDao(this);
        }
        return _rolesPermissionDao;
      }
    }
  }

  /**
   * Returns a UsersRolesDaoImpl, exposed as BaseRolesPermissionsDao and stored in _userRolesDao.
   */
  @Override
  public BaseRolesPermissionsDao userRolesDao() {
    if (_userRolesDao != null) {
      return _userRolesDao;
    } else {
      synchronized(this) {
        if(_userRolesDao == null) {
          _userRolesDao = new UsersRolesDaoImpl(this);
        }
        return _userRolesDao;
      }
    }
  }

  @Override
  public ScaleContainerDao scaleContainerDao() {
    if (_scaleContainerDao != null) {
      return _scaleContainerDao;
    } else {
      synchronized(this) {
        if(_scaleContainerDao == null) {
          _scaleContainerDao = new ScaleContainerDao_Impl(this);
        }
        return _scaleContainerDao;
      }
    }
  }

  @Override
  public ScaleContainerAssignedItemDao scaleContainerAssignedItemDao() {
    if (_scaleContainerAssignedItemDao != null) {
      return _scaleContainerAssignedItemDao;
    } else {
      synchronized(this) {
        if(_scaleContainerAssignedItemDao == null) {
          _scaleContainerAssignedItemDao = new ScaleContainerAssignedItemDao_Impl(this);
        }
        return _scaleContainerAssignedItemDao;
      }
    }
  }

  @Override
  public TimerTemplateDao timerTemplateDao() {
    if (_timerTemplateDao != null) {
      return _timerTemplateDao;
    } else {
      synchronized(this) {
        if(_timerTemplateDao == null) {
          _timerTemplateDao = new TimerTemplateDao_Impl(this);
        }
        return _timerTemplateDao;
      }
    }
  }

  @Override
  public TimerDao timerDao() {
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDao_Impl(this);
        }
        return _timerDao;
      }
    }
  }

  @Override
  public TimerAssignedItemAssocDao timerAssignedItemAssocDao() {
    if (_timerAssignedItemAssocDao != null) {
      return _timerAssignedItemAssocDao;
    } else {
      synchronized(this) {
        if(_timerAssignedItemAssocDao == null) {
          _timerAssignedItemAssocDao = new TimerAssignedItemAssocDao_Impl(this);
        }
        return _timerAssignedItemAssocDao;
      }
    }
  }

  @Override
  public UnscheduledPreppingDao unscheduledPreppingDao() {
    if (_unscheduledPreppingDao != null) {
      return _unscheduledPreppingDao;
    } else {
      synchronized(this) {
        if(_unscheduledPreppingDao == null) {
          _unscheduledPreppingDao = new UnscheduledPreppingDao_Impl(this);
        }
        return _unscheduledPreppingDao;
      }
    }
  }

  @Override
  public PreppingThawingItemDao preppingThawingItemDao() {
    if (_preppingThawingItemDao != null) {
      return _preppingThawingItemDao;
    } else {
      synchronized(this) {
        if(_preppingThawingItemDao == null) {
          _preppingThawingItemDao = new PreppingThawingItemDao_Impl(this);
        }
        return _preppingThawingItemDao;
      }
    }
  }

  @Override
  public PreppingThawingScheduleDao preppingThawingScheduleDao() {
    if (_preppingThawingScheduleDao != null) {
      return _preppingThawingScheduleDao;
    } else {
      synchronized(this) {
        if(_preppingThawingScheduleDao == null) {
          _preppingThawingScheduleDao = new PreppingThawingScheduleDao_Impl(this);
        }
        return _preppingThawingScheduleDao;
      }
    }
  }

  @Override
  public PrinterModelDao printerModelDao() {
    if (_printerModelDao != null) {
      return _printerModelDao;
    } else {
      synchronized(this) {
        if(_printerModelDao == null) {
          _printerModelDao = new PrinterModelDao_Impl(this);
        }
        return _printerModelDao;
      }
    }
  }

  @Override
  public PrinterTypeSensorTypeDao printerTypeSensorTypeDao() {
    if (_printerTypeSensorTypeDao != null) {
      return _printerTypeSensorTypeDao;
    } else {
      synchronized(this) {
        if(_printerTypeSensorTypeDao == null) {
          _printerTypeSensorTypeDao = new PrinterTypeSensorTypeDao_Impl(this);
        }
        return _printerTypeSensorTypeDao;
      }
    }
  }

  @Override
  public PrinterTypePageDao printerTypePageDao() {
    if (_printerTypePageDao != null) {
      return _printerTypePageDao;
    } else {
      synchronized(this) {
        if(_printerTypePageDao == null) {
          _printerTypePageDao = new PrinterTypePageDao_Impl(this);
        }
        return _printerTypePageDao;
      }
    }
  }

  @Override
  public PrinterTypePageAssignedInstructionDao printerTypePageAssignedInstructionDao() {
    if (_printerTypePageAssignedInstructionDao != null) {
      return _printerTypePageAssignedInstructionDao;
    } else {
      synchronized(this) {
        if(_printerTypePageAssignedInstructionDao == null) {
          _printerTypePageAssignedInstructionDao = new PrinterTypePageAssignedInstructionDao_Impl(this);
        }
        return _printerTypePageAssignedInstructionDao;
      }
    }
  }

  @Override
  public PrinterTypeDao printerTypeDao() {
    if (_printerTypeDao != null) {
      return _printerTypeDao;
    } else {
      synchronized(this) {
        if(_printerTypeDao == null) {
          _printerTypeDao = new PrinterTypeDao_Impl(this);
        }
        return _printerTypeDao;
      }
    }
  }

  @Override
  public RemotePrintingLogDao remotePrintingLogDao() {
    if (_remotePrintingLogDao != null) {
      return _remotePrintingLogDao;
    } else {
      synchronized(this) {
        if(_remotePrintingLogDao == null) {
          _remotePrintingLogDao = new RemotePrintingLogDao_Impl(this);
        }
        return _remotePrintingLogDao;
      }
    }
  }

  @Override
  public TimerFileDao timerFileDao() {
    if (_timerFileDao != null) {
      return _timerFileDao;
    } else {
      synchronized(this) {
        if(_timerFileDao == null) {
          _timerFileDao = new TimerFileDao_Impl(this);
        }
        return _timerFileDao;
      }
    }
  }

  @Override
  public PrintQueueCommandDao printQueueCommandDao() {
    if (_printQueueCommandDao != null) {
      return _printQueueCommandDao;
    } else {
      synchronized(this) {
        if(_printQueueCommandDao == null) {
          _printQueueCommandDao = new PrintQueueCommandDao_Impl(this);
        }
        return _printQueueCommandDao;
      }
    }
  }

  @Override
  public PricingProductAttributeOrderDao pricingProductAttributeOrderDao() {
    if (_pricingProductAttributeOrderDao != null) {
      return _pricingProductAttributeOrderDao;
    } else {
      synchronized(this) {
        if(_pricingProductAttributeOrderDao == null) {
          _pricingProductAttributeOrderDao = new PricingProductAttributeOrderDao_Impl(this);
        }
        return _pricingProductAttributeOrderDao;
      }
    }
  }

  @Override
  public WorkflowTemplateDao workflowTemplateDao() {
    if (_workflowTemplateDao != null) {
      return _workflowTemplateDao;
    } else {
      synchronized(this) {
        if(_workflowTemplateDao == null) {
          _workflowTemplateDao = new WorkflowTemplateDao_Impl(this);
        }
        return _workflowTemplateDao;
      }
    }
  }

  @Override
  public WorkflowVersionDao workflowVersionDao() {
    if (_workflowVersionDao != null) {
      return _workflowVersionDao;
    } else {
      synchronized(this) {
        if(_workflowVersionDao == null) {
          _workflowVersionDao = new WorkflowVersionDao_Impl(this);
        }
        return _workflowVersionDao;
      }
    }
  }

  /**
   * Returns a ScaleModelAssignedUoMDao, exposed as ScaleUoMDao. The getter spells it scaleUomDao
   * while the field uses _scaleUoMDao.
   */
  @Override
  public ScaleUoMDao scaleUomDao() {
    if (_scaleUoMDao != null) {
      return _scaleUoMDao;
    } else {
      synchronized(this) {
        if(_scaleUoMDao == null) {
          _scaleUoMDao = new ScaleModelAssignedUoMDao(this);
        }
        return _scaleUoMDao;
      }
    }
  }

  @Override
  public ScaleModelDao scaleModelDao() {
    if (_scaleModelDao != null) {
      return _scaleModelDao;
    } else {
      synchronized(this) {
        if(_scaleModelDao == null) {
          _scaleModelDao = new ScaleModelDaoImpl(this);
        }
        return _scaleModelDao;
      }
    }
  }

  @Override
  public ScaleModelTypeDao scaleModelTypeDao() {
    if (_scaleModelTypeDao != null) {
      return _scaleModelTypeDao;
    } else {
      synchronized(this) {
        if(_scaleModelTypeDao == null) {
          _scaleModelTypeDao = new ScaleModelTypeDaoImpl(this);
        }
        return _scaleModelTypeDao;
      }
    }
  }

  @Override
  public PrintReportDao printReportDao() {
    if (_printReportDao != null) {
      return _printReportDao;
    } else {
      synchronized(this) {
        if(_printReportDao == null) {
          _printReportDao = new PrintReportDaoImpl(this);
        }
        return _printReportDao;
      }
    }
  }

  /**
   * Returns a PricingReportDaoImpl, exposed as SyncStatusDao. Code that needs
   * pricing-report-specific methods must go through the concrete class, because the declared type
   * does not provide them.
   */
  @Override
  public SyncStatusDao pricingReportDao() {
    if (_pricingReportDao != null) {
      return _pricingReportDao;
    } else {
      synchronized(this) {
        if(_pricingReportDao == null) {
          _pricingReportDao = new PricingReportDaoImpl(this);
        }
        return _pricingReportDao;
      }
    }
  }

  /**
   * Returns a ScanReportDaoImpl, exposed as SyncStatusQueryDao, so callers only see the query
   * interface.
   */
  @Override
  public SyncStatusQueryDao scanReportDao() {
    if (_scanReportDao != null) {
      return _scanReportDao;
    } else {
      synchronized(this) {
        if(_scanReportDao == null) {
          _scanReportDao = new ScanReportDaoImpl(this);
        }
        return _scanReportDao;
      }
    }
  }

  @Override
  public ReportImageDao reportImageDao() {
    if (_reportImageDao != null) {
      return _reportImageDao;
    } else {
      synchronized(this) {
        if(_reportImageDao == null) {
          _reportImageDao = new ReportImageDao_Impl(this);
        }
        return _reportImageDao;
      }
    }
  }

  @Override
  public ReportImageTemplateHistoryDao reportImageTemplateHistoryDao() {
    if (_reportImageTemplateHistoryDao != null) {
      return _reportImageTemplateHistoryDao;
    } else {
      synchronized(this) {
        if(_reportImageTemplateHistoryDao == null) {
          _reportImageTemplateHistoryDao = new ReportImageTemplateHistoryDao_Impl(this);
        }
        return _reportImageTemplateHistoryDao;
      }
    }
  }

  /**
   * Returns a ScaleDao instance, exposed as ConnectedScaleDao. Changing the class built here
   * changes what every scaleDao() caller receives.
   */
  @Override
  public ConnectedScaleDao scaleDao() {
    if (_scaleDao != null) {
      return _scaleDao;
    } else {
      synchronized(this) {
        if(_scaleDao == null) {
          _scaleDao = new ScaleDao(this);
        }
        return _scaleDao;
      }
    }
  }
}
