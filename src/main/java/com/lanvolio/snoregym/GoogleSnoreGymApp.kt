/*
 * Application subclass that selects GoogleAppConfig and supplies the platform module.
 */
package com.lanvolio.snoregym

import org.koin.core.module.Module

class GoogleSnoreGymApp : SnoreGymApplication() {

	init {
		AppConfig.current = GoogleAppConfig
	}


	override val platformModule: Module = com.lanvolio.snoregym.di.platformModule

}
