package com.obsadex.play.repository.net

import com.obsadex.play.repository.ApiRepository

/** The same repository as [ApiRepository], under the name some view models cast to. */
typealias NetRepository = ApiRepository
