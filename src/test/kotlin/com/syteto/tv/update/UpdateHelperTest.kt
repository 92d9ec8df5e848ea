/*
 * Checks that UpdateHelper.validateUpdateUrl returns a value only for an https URL on the update
 * host under /dl/, and null for anything else.
 */
package com.syteto.tv.update

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class UpdateHelperTest {

    @Test
    fun onlyHttpsDownloadsOfTheUpdateHostPass() {
        assertNotNull(UpdateHelper.validateUpdateUrl("https://downloads.example/dl/app-200.apk"))
        // Host case is ignored, and the default https port 443 may be written out.
        assertNotNull(UpdateHelper.validateUpdateUrl("https://DOWNLOADS.example:443/dl/a.apk"))
        assertNull(UpdateHelper.validateUpdateUrl("http://downloads.example/dl/a.apk"))
        assertNull(UpdateHelper.validateUpdateUrl("https://evil.example/dl/a.apk"))
        assertNull(UpdateHelper.validateUpdateUrl("https://downloads.example/other/a.apk"))
        // Rejected even over https: a non-default port, user info before the host, or text that is
        // no URL.
        assertNull(UpdateHelper.validateUpdateUrl("https://downloads.example:8443/dl/a.apk"))
        assertNull(UpdateHelper.validateUpdateUrl("https://user@downloads.example/dl/a.apk"))
        assertNull(UpdateHelper.validateUpdateUrl("not a url"))
    }
}
