package com.bridabex.goops.entity

/** A section of the videos or forms and procedures module of the brand configuration. */
class VideoModel(
    var title: String? = null,
    var image: String? = null,
    var category: ArrayList<VideoDetailItem>? = null,
)
