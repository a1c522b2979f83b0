package com.meta.space

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android would (MyAppLocation, then the manifest's launcher), runs it for
 * -Dlaunch.seconds (default 3), prints the texts of the screen it reaches and writes
 * target/screenshots/launch.png. Not part of the test run: `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val driver = AppDriver()
        driver.start()
        val screen = driver.settle(System.getProperty("launch.seconds", "3").toLong() * 1000)
        println("== ${screen.javaClass.simpleName} ==")
        driver.texts().forEach { println(it) }
        println("screenshot: " + driver.screenshot("launch").absolutePath)
    }
}
