/*
 * Composable callback that renders one of two auth views, chosen by switch_field. 0 calls
 * CapacityReason.showAuthActions and any other value calls AppUtils.AuthScreen. Both get the same
 * client, repository, two actions and the composer.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import app.screens.CapacityReason;
import app.util.AppUtils;
import com.syteto.tv.data.EntitlementRepository;
import com.syteto.tv.data.ApiClient;

public final class AuthActionsContent implements G3.e_2 {
  /**
   * Chooses the screen: 0 gives showAuthActions and any other value gives AuthScreen.
   */
  public final int switch_field;
  public final ApiClient apiClient;
  public final EntitlementRepository repository;
  public final G3.a_2 primaryAction;
  public final G3.a_2 secondaryAction;

  public AuthActionsContent(ApiClient apiClient, EntitlementRepository repository, G3.a_2 primaryAction, G3.a_2 secondaryAction, int flags, int i) {
    this.switch_field = i;
    this.apiClient = apiClient;
    this.repository = repository;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int changed0;

    switch (this.switch_field) {
      case 0:
        composer = (n_2) composer;
        ((Integer) changed).getClass();

        // The mask passed on comes from the constant 65, not from the incoming changed value.
        changed0 = b_2.D(65);

        CapacityReason.showAuthActions(this.apiClient, this.repository, this.primaryAction, this.secondaryAction, (n_2) composer, changed0);
        break;
      default:
        composer = (n_2) composer;
        ((Integer) changed).getClass();

        changed0 = b_2.D(65);

        AppUtils.AuthScreen(this.apiClient, this.repository, this.primaryAction, this.secondaryAction, (n_2) composer, changed0);
        break;
    }
    return v3.w_2.a;
  }
}
