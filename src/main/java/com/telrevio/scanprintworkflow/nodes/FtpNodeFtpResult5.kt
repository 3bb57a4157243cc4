package com.telrevio.scanprintworkflow.nodes

import korlibs.template.dynamic.DynamicShapeRegister

/** Exposes the FTP result's properties and its toJson function to templates. */
internal object FtpNodeFtpResult5 : Function1<DynamicShapeRegister<FtpNode.FtpResult>, Unit> {
    override fun invoke(it: DynamicShapeRegister<FtpNode.FtpResult>) {
        // Only these five properties are listed; a field added to FtpResult is not included here
        // unless it is added to this call.
        it.register(
            FtpNode.FtpResult::isSuccess,
            FtpNode.FtpResult::error,
            FtpNode.FtpResult::downloadedFilePath,
            FtpNode.FtpResult::fileSize,
            FtpNode.FtpResult::filesList,
        )

        // The template arguments are ignored.
        it.register("toJson") { _ ->
            toJson()
        }
    }
}
