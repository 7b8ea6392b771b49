package com.zalnerex.launcher.user

import com.zalnerex.launcher.user.protocol.UserAgreementActivity

/**
 * The growth record: the page at "url", under the "title" passed or the record's own title.
 */
class GrowthRecordActivity : UserAgreementActivity() {

    override val defaultTitle: String
        get() = getString(R.string.user_growth_record)
}
