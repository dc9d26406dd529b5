/*
 * Checks that the Koin graph started by the application resolves. It collects every registered
 * definition and asserts that the four platform bindings are among them. It then asks Koin for
 * each definition under each type it is bound to, collecting every failure instead of stopping at
 * the first.
 */
package com.lanvolio.snoregym.core

import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.analytics.AnalyticsOutput
import com.lanvolio.snoregym.errorlogging.ErrorLogging
import com.lanvolio.snoregym.usecase.InitPushNotificationUseCase
import com.lanvolio.snoregym.util.FlavorSpecificActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/** Issue 3: the Koin graph that GoogleSnoreGymApp starts (appModule and platformModule). */
class KoinGraphTest : AppTest() {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // distinct drops a definition that the registry lists more than once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val types = definitions.flatMap { listOf(it.primaryType) + it.secondaryTypes }
        assertTrue(types.containsAll(listOf(FlavorSpecificActions::class, InitPushNotificationUseCase::class, ErrorLogging::class, AnalyticsOutput::class)))

        // Each failure is kept as the type's name plus the exception, so a single run reports
        // every broken binding.
        val failures = definitions.flatMap { definition ->
            (listOf(definition.primaryType) + definition.secondaryTypes).mapNotNull { type ->
                runCatching { koin.get<Any>(type, definition.qualifier, null) }.exceptionOrNull()?.let { "${type.simpleName}: $it" }
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
