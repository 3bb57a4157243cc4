package app.events

/** Posted on the main bus when the pricing products sync starts or ends (OfflineDataManager.isPricingProductsSyncing tells which). */
class PricingSyncEvent
