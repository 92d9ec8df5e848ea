/*
 * Passes Android speech-recognition callbacks to a SpeechRecognizerHolder, reading and writing its
 * active, speechStarted and allowRestart flags. It reports through the holder's onReady,
 * onPartial, onResult and onError callbacks. Each reporting callback checks active first, and
 * onResults and onError clear it, so once either has run, later callbacks are ignored until active
 * is set again.
 */
package com.syteto.tv.ui.search;

import android.os.Bundle;
import android.speech.RecognitionListener;

import kotlin.jvm.functions.Function1;

public final class VoiceRecognitionListener implements RecognitionListener {
    public final SpeechRecognizerHolder owner;

    public VoiceRecognitionListener(SpeechRecognizerHolder speechRecognizerHolder) {
        this.owner = speechRecognizerHolder;
    }

    @Override
    public final void onBeginningOfSpeech() {
        // This is set without checking active, so a late callback can still mark speech as started
        // after the session ended.
        this.owner.speechStarted = true;
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        SpeechRecognizerHolder speechRecognizerHolder = this.owner;
        if (speechRecognizerHolder.active) {
            // active is cleared and reset runs before any message or restart, so a second error in
            // the same session is ignored.
            speechRecognizerHolder.active = false;
            speechRecognizerHolder.reset();
            Function1 function1 = speechRecognizerHolder.onError;
            // SpeechRecognizer codes: 1, 2, 4, 5 and 8 are network, server, client and busy errors; 9 is missing permission.
            if (error != 1 && error != 2 && error != 4 && error != 5 && error != 8) {
                if (error != 9) {
                    // Other codes, such as 6 or 7, show the retry message only when speech had
                    // started; with no speech heard the error is dropped silently.
                    if (speechRecognizerHolder.speechStarted) {
                        function1.invoke("Didn't catch that. Try again or type.");
                        return;
                    }
                    return;
                }
                function1.invoke("Microphone permission needed");
            } else if (!speechRecognizerHolder.allowRestart) {
                speechRecognizerHolder.restartListening();
            } else if (speechRecognizerHolder.speechStarted) {
                function1.invoke("Didn't catch that. Try again or type.");
            }
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle bundle) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        SpeechRecognizerHolder speechRecognizerHolder = this.owner;
        if (speechRecognizerHolder.active) {
            String extracted = SpeechRecognizerHolder.extractText(speechRecognizerHolder, bundle);
            // Null and whitespace-only text both become empty and are ignored. A non-empty partial
            // also sets speechStarted, which later makes an empty final result count as an error.
            String text = extracted != null ? kotlin.text.StringsKt.trim((CharSequence) extracted).toString() : null;
            if (text == null) {
                text = "";
            }
            if (text.length() > 0) {
                speechRecognizerHolder.speechStarted = true;
                speechRecognizerHolder.onPartial.invoke(text);
            }
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        SpeechRecognizerHolder speechRecognizerHolder = this.owner;
        if (speechRecognizerHolder.active) {
            speechRecognizerHolder.onReady.invoke();
        }
    }

    @Override
    public final void onResults(Bundle bundle) {
        SpeechRecognizerHolder speechRecognizerHolder = this.owner;
        if (speechRecognizerHolder.active) {
            // Clearing active first makes an onError that arrives after these results do nothing.
            speechRecognizerHolder.active = false;
            String extracted = SpeechRecognizerHolder.extractText(speechRecognizerHolder, bundle);
            String text = extracted != null ? kotlin.text.StringsKt.trim((CharSequence) extracted).toString() : null;
            if (text == null) {
                text = "";
            }
            speechRecognizerHolder.reset();
            if (text.length() == 0) {
                if (speechRecognizerHolder.speechStarted) {
                    speechRecognizerHolder.onError.invoke("Didn't catch that. Try again or type.");
                }
            } else {
                speechRecognizerHolder.onResult.invoke(text);
            }
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
