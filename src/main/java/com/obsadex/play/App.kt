package com.obsadex.play

import android.app.Application
import com.cssq.base.util.MMKVUtil
import com.obsadex.play.ui.main.TabSwitchInsertAdViewModel
import com.obsadex.play.ui.mine.viewmodel.SongViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {

    override fun onCreate() {
        instance = this
        super.onCreate()
        MMKVUtil.init(this)
        // Koin is global: a new Application in the same process (tests) starts it afresh.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }

    companion object {
        lateinit var instance: App

        /** Every view model the code gets through Koin. */
        val appModule = module {
            viewModel { TabSwitchInsertAdViewModel() }
            factory { SongViewModel() }
        }
    }
}
