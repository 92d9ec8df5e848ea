@file:JvmName("UpgradeDialogs")

package dialogs

import androidx.compose.runtime.Composable
import billing.CreatorCodeResult

/**
 * The upgrade dialog as the compiled-form callers name it (AppUtils.showUpgradeDialog, ui/online's
 * OnlineSectionLambda): the creator-code form, [CreatorCodeDialog].
 */
@Composable
fun showUpgradeDialog(onSubmit: suspend (String) -> CreatorCodeResult, onDismiss: () -> Unit) = CreatorCodeDialog(onSubmit, onDismiss)
