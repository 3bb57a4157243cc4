package com.bridabex.sharedcomponents.barcodescanner

/** What a camera frame is: its size, the rotation that makes it upright in degrees, and the camera facing. */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int, val cameraFacing: Int)
