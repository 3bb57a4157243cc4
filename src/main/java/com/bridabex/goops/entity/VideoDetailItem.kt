package com.bridabex.goops.entity

/** One entry of a video section: type 0 is a header, any other type a link to open. */
class VideoDetailItem(
    var name: String? = null,
    var url: String? = null,
    var type: Int? = null,
)
