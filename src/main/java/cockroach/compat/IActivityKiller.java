/*
 * Defines four callbacks that each take a Message, one per launch, resume, pause and stop step.
 */
package cockroach.compat;

import android.os.Message;

public interface IActivityKiller {
  void finishLaunchActivity(Message message);

  void finishResumeActivity(Message message);

  void finishPauseActivity(Message message);

  void finishStopActivity(Message message);
}
