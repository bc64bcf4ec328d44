package com.obsadex.play.db.daobase

/** The same database as [AppDatabase], under the name some repositories use. */
typealias DatabaseManager = AppDatabase
