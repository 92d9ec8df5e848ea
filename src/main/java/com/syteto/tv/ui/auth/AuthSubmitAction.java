package com.syteto.tv.ui.auth;

import android.content.SharedPreferences;
import androidx.compose.runtime.p0_2;
import androidx.compose.ui.platform.w2_2;
import billing.ApiParsers;
import billing.InvalidCreatorCode;
import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.EntitlementRepository;
import com.syteto.tv.ui.livetv.FollowSeriesAction;

public final class AuthSubmitAction implements G3.a_2 {
  public final kotlinx.coroutines.C_2 scope;
  public final Object subject;
  public final p0_2 busyState;
  public final p0_2 emailState;
  public final p0_2 passwordState;
  public final Object messageHolder;
  public final ApiClient apiClient;
  public final Object payload;
  public final Object extra;
  public final int switch_field;

  /**
   * Each constructor fixes switch_field, and field meanings differ per case; here subject is the
   * creator code state.
   */
  public AuthSubmitAction(kotlinx.coroutines.C_2 scope, p0_2 busyState, p0_2 emailState, p0_2 passwordState, p0_2 messageHolder, p0_2 subject, ApiClient apiClient, EntitlementRepository payload, G3.a_2 extra) {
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
   * Login variant: subject holds the w2_2 that submitLogin receives.
   */
  public AuthSubmitAction(w2_2 subject, kotlinx.coroutines.C_2 scope, p0_2 busyState, p0_2 emailState, p0_2 passwordState, p0_2 messageHolder, ApiClient apiClient, EntitlementRepository payload, G3.a_2 extra) {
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
   * Variant 2: messageHolder holds SharedPreferences, and subject, payload and extra hold plain
   * values rather than states.
   */
  public AuthSubmitAction(kotlinx.coroutines.C_2 scope, p0_2 busyState, ApiClient apiClient, SharedPreferences messageHolder, String subject, String payload, Integer extra, p0_2 emailState, p0_2 passwordState) {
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
    kotlinx.coroutines.C_2 coroutineScope;
    v3.w_2 unit;
    p0_2 busy;
    unit = v3.w_2.a;
    coroutineScope = this.scope;
    switch (this.switch_field) {
      case 0:
        busy = this.busyState;
        // While a submit is running, a second press does nothing and shows no message.
        if (((Boolean) busy.getValue()).booleanValue()) {
          return unit;
        } else {
          p0_2 email = this.emailState;
          // When m0 reports true for the email, the same message as the password check is shown.
          boolean bl = kotlin.text.l_2.m0((String) email.getValue());
          p0_2 message = (p0_2) this.messageHolder;
          if (bl) {
            message.setValue("Enter your email and a password of at least 8 characters.");
            return unit;
          } else {
            p0_2 password = this.passwordState;
            // Passwords under 8 characters are rejected; exactly 8 passes.
            if (((String) password.getValue()).length() < 8) {
              message.setValue("Enter your email and a password of at least 8 characters.");
              return unit;
            } else {
              kotlin.text.j_2 pattern = ApiParsers.CODE_PATTERN;
              p0_2 creatorCodeState = (p0_2) this.subject;
              // Only an InvalidCreatorCode result blocks; any other parse result continues to
              // sign-up.
              if (ApiParsers.parseCreatorCode((String) creatorCodeState.getValue()).equals(InvalidCreatorCode.INSTANCE)) {
                message.setValue("That creator code isn't valid. Use 2-32 letters, numbers, - or _, or clear the field to continue without one.");
                return unit;
              } else {
                // Busy is set and the old message cleared before launch, so a second press is
                // ignored and stale errors vanish.
                busy.setValue(true);
                message.setValue(null);

                // The busy and message states are passed on, so the sign-up coroutine can update
                // both when it finishes.
                kotlinx.coroutines.G_2.x(coroutineScope, null, null, new SignUpAction(this.apiClient, (EntitlementRepository) this.payload, (G3.a_2) this.extra, email, password, creatorCodeState, busy, message, null), 3);
                return unit;
              }
            }
          }
        }
      case 1:
        AuthScreen.submitLogin((w2_2) this.subject, coroutineScope, this.busyState, this.emailState, this.passwordState, (p0_2) this.messageHolder, this.apiClient, (EntitlementRepository) this.payload, (G3.a_2) this.extra);
        return unit;
      default:
        busy = this.busyState;
        // Same busy guard as case 0, but no input is validated before FollowSeriesAction launches.
        if (!((Boolean) busy.getValue()).booleanValue()) {
          busy.setValue(true);
          p0_2 email = this.emailState;
          p0_2 password = this.passwordState;
          kotlinx.coroutines.G_2.x(coroutineScope, null, null, new FollowSeriesAction(this.apiClient, (SharedPreferences) this.messageHolder, (String) this.subject, (String) this.payload, (Integer) this.extra, email, password, busy, null), 3);
        }
        return unit;
    }
  }
}
