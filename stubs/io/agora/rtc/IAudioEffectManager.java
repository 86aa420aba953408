// Stand-in for the Agora RTC SDK 3.x (native only): sound effects are accepted and not played.
package io.agora.rtc;

public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int stopAllEffects();
}
