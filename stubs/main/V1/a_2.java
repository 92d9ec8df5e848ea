// O2 stand-in for R8's merged helper `V1.a_2`: only the member its callers use (painterResource, which
// Kotlin compiled-form callers cannot call with their composer).
package V1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class a_2 {
    private a_2() {
    }

    /** painterResource(id) */
    public static Painter C(Composer composer, int id) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
