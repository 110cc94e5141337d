package com.uni.benbridge.data.network.model.config

import com.uni.benbridge.data.network.model.BaseResponseGeneric

/** The answer of stones/logged-user-configuration: status, msg and the user's configuration. */
class UserConfig : BaseResponseGeneric<Data>()
