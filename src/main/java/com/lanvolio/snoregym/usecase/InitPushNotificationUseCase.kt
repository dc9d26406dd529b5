/*
 * Declares a no-argument invokable action, with None as an implementation that does nothing.
 */
package com.lanvolio.snoregym.usecase

interface InitPushNotificationUseCase {

    companion object {
        val None = object : InitPushNotificationUseCase {
            override fun invoke() {}
        }
    }

    operator fun invoke()
}
