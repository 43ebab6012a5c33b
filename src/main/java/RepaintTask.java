/*
 * Timer task that advances the splash animation by one frame per run.
 */
import java.util.TimerTask;

final class RepaintTask extends TimerTask {
	private SplashCanvas splash = null;

	public RepaintTask(SplashCanvas splash) {
		this.splash = splash;
	}

	public final void run() {
		splash.nextFrame();
	}
}
