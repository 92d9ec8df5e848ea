/*
 * Button click handler with three modes fixed by its constructor. Mode 0 validates sign-up input
 * and launches SignUpAction. Mode 1 forwards everything to AuthScreenKt.submitLogin. Mode 2
 * launches FollowSeriesActionKt.FollowSeriesAction. In modes 0 and 2 the busy state is checked and
 * then set true synchronously before launching, so further presses return at once. Several Object
 * fields change type by mode and are cast back in invoke.
 */
package com.syteto.tv.ui.auth;

import android.content.SharedPreferences;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import billing.ApiParsers;
import billing.CreatorCodeInvalid;
import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.EntitlementRepository;
import com.syteto.tv.ui.livetv.FollowSeriesActionKt;

public final class AuthSubmitAction implements kotlin.jvm.functions.Function0 {
  public final kotlinx.coroutines.CoroutineScope scope;
  /**
   * Mode 0 holds the creator code MutableState, mode 1 the SoftwareKeyboardController, and mode 2
   * a String.
   */
  public final Object subject;
  public final MutableState busyState;
  public final MutableState emailState;
  public final MutableState passwordState;
  /**
   * A MutableState for the shown message in modes 0 and 1, and a SharedPreferences in mode 2.
   */
  public final Object messageHolder;
  public final ApiClient apiClient;
  /**
   * An EntitlementRepository in modes 0 and 1, and a String in mode 2.
   */
  public final Object payload;
  /**
   * A Function0 callback in modes 0 and 1, and an Integer in mode 2.
   */
  public final Object extra;
  public final int switch_field;

  /**
   * Sign-up mode: subject is the creator-code state that invoke validates.
   */
  public AuthSubmitAction(kotlinx.coroutines.CoroutineScope scope, MutableState busyState, MutableState emailState, MutableState passwordState, MutableState messageHolder, MutableState subject, ApiClient apiClient, EntitlementRepository payload, kotlin.jvm.functions.Function0 extra) {
    this.switch_field = 0;
    this.scope = scope;
    this.busyState = busyState;
    this.emailState = emailState;
    this.passwordState = passwordState;
    this.messageHolder = messageHolder;
    this.subject = subject;
    this.apiClient = apiClient;
    this.payload = payload;
    this.extra = extra;
  }

  /**
   * Login variant: subject holds the SoftwareKeyboardController that submitLogin receives.
   */
  public AuthSubmitAction(SoftwareKeyboardController subject, kotlinx.coroutines.CoroutineScope scope, MutableState busyState, MutableState emailState, MutableState passwordState, MutableState messageHolder, ApiClient apiClient, EntitlementRepository payload, kotlin.jvm.functions.Function0 extra) {
    this.switch_field = 1;
    this.subject = subject;
    this.scope = scope;
    this.busyState = busyState;
    this.emailState = emailState;
    this.passwordState = passwordState;
    this.messageHolder = messageHolder;
    this.apiClient = apiClient;
    this.payload = payload;
    this.extra = extra;
  }

  /**
   * Mode 2: messageHolder receives the SharedPreferences, and subject and payload receive Strings.
   */
  public AuthSubmitAction(kotlinx.coroutines.CoroutineScope scope, MutableState busyState, ApiClient apiClient, SharedPreferences messageHolder, String subject, String payload, Integer extra, MutableState emailState, MutableState passwordState) {
    this.switch_field = 2;
    this.scope = scope;
    this.busyState = busyState;
    this.apiClient = apiClient;
    this.messageHolder = messageHolder;
    this.subject = subject;
    this.payload = payload;
    this.extra = extra;
    this.emailState = emailState;
    this.passwordState = passwordState;
  }

  @Override
  public final Object invoke() {
    kotlinx.coroutines.CoroutineScope coroutineScope;
    kotlin.Unit unit;
    MutableState busy;
    unit = kotlin.Unit.INSTANCE;
    coroutineScope = this.scope;
    switch (this.switch_field) {
      case 0:
        busy = this.busyState;
        // A press while a sign-up is already marked busy does nothing.
        if (((Boolean) busy.getValue()).booleanValue()) {
          return unit;
        } else {
          MutableState email = this.emailState;
          // A whitespace-only email counts as blank and gets the same message as a short password.
          boolean bl = kotlin.text.StringsKt.isBlank((String) email.getValue());
          MutableState message = (MutableState) this.messageHolder;
          if (bl) {
            message.setValue("Enter your email and a password of at least 8 characters.");
            return unit;
          } else {
            MutableState password = this.passwordState;
            // Length is counted in UTF-16 chars: 8 characters passes and 7 fails.
            if (((String) password.getValue()).length() < 8) {
              message.setValue("Enter your email and a password of at least 8 characters.");
              return unit;
            } else {
              kotlin.text.Regex pattern = ApiParsers.INSTANCE.getCODE_PATTERN();
              MutableState creatorCodeState = (MutableState) this.subject;
              // Only a CreatorCodeInvalid result blocks submission; any other parse result lets
              // sign-up go ahead.
              if (ApiParsers.INSTANCE.parseCreatorCode((String) creatorCodeState.getValue()).equals(CreatorCodeInvalid.INSTANCE)) {
                message.setValue("That creator code isn't valid. Use 2-32 letters, numbers, - or _, or clear the field to continue without one.");
                return unit;
              } else {
                // Busy is set and the old message cleared before launch, so a second tap before
                // the coroutine runs is already stopped by the busy check.
                busy.setValue(true);
                message.setValue(null);

                SignUpAction signUp = new SignUpAction(this.apiClient, (EntitlementRepository) this.payload, (kotlin.jvm.functions.Function0) this.extra, email, password, creatorCodeState, busy, message);
                // The Job is not kept, so the work lives and is cancelled with the given scope.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> signUp.invoke(c));
                return unit;
              }
            }
          }
        }
      case 1:
        // Mode 1 runs no checks of its own and forwards every stored value to submitLogin.
        AuthScreenKt.submitLogin((SoftwareKeyboardController) this.subject, coroutineScope, this.busyState, this.emailState, this.passwordState, (MutableState) this.messageHolder, this.apiClient, (EntitlementRepository) this.payload, (kotlin.jvm.functions.Function0) this.extra);
        return unit;
      default:
        busy = this.busyState;
        // Mode 2 does no input validation; the busy flag alone prevents a second launch.
        if (!((Boolean) busy.getValue()).booleanValue()) {
          busy.setValue(true);
          MutableState email = this.emailState;
          MutableState password = this.passwordState;
          kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> FollowSeriesActionKt.FollowSeriesAction(this.apiClient, (SharedPreferences) this.messageHolder, (String) this.subject, (String) this.payload, (Integer) this.extra, email, password, busy, c));
        }
        return unit;
    }
  }
}
