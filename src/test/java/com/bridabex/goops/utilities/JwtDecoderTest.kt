package com.bridabex.goops.utilities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JwtDecoderTest {

    @Test
    fun theTokensClaimsAreReadFromItsSecondSegmentAndATokenWithoutOneGivesNone() {
        val token = "eyJhbGciOiJIUzI1NiJ9.eyJleHAiOjE3MDAwMDAwMDAsInN1YiI6InN0b3JlLTcifQ.c2lnbmF0dXJl"

        assertEquals("{\"exp\":1700000000,\"sub\":\"store-7\"}", JwtDecoder.decodeJwtPayload(token))
        assertNull(JwtDecoder.decodeJwtPayload("eyJhbGciOiJIUzI1NiJ9."))
    }
}
