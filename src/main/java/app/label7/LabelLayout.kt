package app.label7

/** A label's layout, passed to LabelSettings (which doesn't keep it). */
class LabelLayout
