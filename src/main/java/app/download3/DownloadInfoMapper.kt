/*
 * Fills an existing DownloadInfo from either a fetch2 Download or a Request, writing into the
 * passed object and returning that same instance so calls can be chained. The Download version
 * carries over the download's own status and error. The Request version has no such values to
 * copy, so it takes status and error from DownloadDefaults and writes 0 in two places where the
 * Download version copies values.
 */
package app.download3

import app.download2.DownloadInfo
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import kotlin.collections.W_2

fun Download.copyDownload(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.v(getId())
    downloadInfo.x(getNamespace())
    downloadInfo.F(getUrl())
    downloadInfo.s(getFile())
    downloadInfo.t(q1())
    downloadInfo.z(getPriority())
    downloadInfo.u(W_2.w(getHeaders()))
    downloadInfo.k(Y0())
    downloadInfo.E(C())
    downloadInfo.A(getStatus())
    downloadInfo.y(w1())
    downloadInfo.o(getError())
    downloadInfo.g(P1())
    downloadInfo.D(getTag())
    downloadInfo.m(I1())
    downloadInfo.w(K())
    downloadInfo.h(g1())
    downloadInfo.r(getExtras())
    downloadInfo.f(z1())
    downloadInfo.e(j1())
    return downloadInfo
}

fun Request.copyDownloadBlock(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.v(getId())
    downloadInfo.F(getUrl())
    downloadInfo.s(getFile())
    downloadInfo.z(getPriority())
    downloadInfo.u(W_2.w(getHeaders()))
    downloadInfo.t(b())
    downloadInfo.y(w1())
    // A Request supplies no status or error, so both come from DownloadDefaults rather than from
    // the receiver.
    downloadInfo.A(DownloadDefaults.defaultStatus())
    downloadInfo.o(DownloadDefaults.defaultError())
    downloadInfo.k(0)
    downloadInfo.D(getTag())
    downloadInfo.m(I1())
    downloadInfo.w(K())
    downloadInfo.h(g1())
    downloadInfo.r(getExtras())
    downloadInfo.f(z1())
    downloadInfo.e(0)
    return downloadInfo
}
