/*
 * Gives one static access point, AppConfig's companion, whose properties forward each read to
 * whatever TargetAppConfig is stored in current; until current is assigned, every read reaches a
 * proxy that throws.
 */
package com.lanvolio.snoregym

import java.lang.reflect.Proxy

/**
 * Every call on this proxy, even toString or equals, throws IllegalStateException through error().
 */
private val UndefinedAppConfig =
    Proxy.newProxyInstance(
        Thread.currentThread().getContextClassLoader(),
        arrayOf<Class<*>>(TargetAppConfig::class.java)
    ) { proxy, method, args -> error("Undefined AppConfig, call `AppConfig.current = ...` first!") } as TargetAppConfig

interface AppConfig {

    companion object : TargetAppConfig {
        /**
         * Properties are not cached; reassigning changes all later reads.
         */
        var current: TargetAppConfig = UndefinedAppConfig

        override val FLAVOR_appstore: String
            get() = current.FLAVOR_appstore

        override val LANVOLIO_PACKAGE: String
            get() = current.LANVOLIO_PACKAGE

        override val VERSION_CODE: Int
            get() = current.VERSION_CODE

        override val VERSION_NAME: String
            get() = current.VERSION_NAME

        override val APPLICATION_ID: String
            get() = current.APPLICATION_ID
    }

}
