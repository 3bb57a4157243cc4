package app.events

/** Posted on the main bus after the label-size unit of measure (mm or in) is saved, so readers of the setting see the new unit. */
class Account
