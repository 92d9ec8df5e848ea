#!/usr/bin/env python3
"""O1 mends of obfuscated library names in ui files, in place on the same lines (run from the root).

The mappings settled for the ui tree (see the README's stand-ins): renamed Kotlin packages (G3, v3,
y3, A3), Compose runtime types (n_2/u_2 -> Composer, p0_2 -> MutableState, r1_2 -> State,
J0_2 -> ScopeUpdateScope, C0_2 -> CompositionLocalMap), FocusRequester (focus.C_2), Modifier
(ui.s, ui.p_2), the Composer members (C -> skipping, S -> skipToGroupEnd, p(false/true) ->
endReplaceGroup/endNode, M -> rememberedValue, j0 -> updateRememberedValue, Y -> startReplaceGroup,
O -> inserting, P -> compoundKeyHash, m -> currentCompositionLocalMap, c0/l/m0 -> startReusableNode/
createNode/useNode, g/i/e/h/d/f -> changed/changedInstance, k -> consume, a0/t ->
startRestartGroup/endRestartGroup), Alignment (ui.c_2), FontWeight (font.E_2), ContentScale
(layout.j_2), Arrangement (layout.k_2), Composer.Empty (runtime.m_2), enumEntries, listOf and
updateChangedFlags. Usage: tools/ui-o1-mends.py FILE...
"""
import re, subprocess, sys

FIRST = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
JAVA = [
 (r'\bandroidx\.compose\.runtime\.n_2\b', 'androidx.compose.runtime.Composer'),
 (r'\bandroidx\.compose\.ui\.s\b(?![\w.]*\()', 'androidx.compose.ui.Modifier'),
 (r'\bandroidx\.compose\.runtime\.p0_2\b', 'androidx.compose.runtime.MutableState'),
 (r'\bandroidx\.compose\.runtime\.r1_2\b', 'androidx.compose.runtime.State'),
 (r'\bandroidx\.compose\.ui\.focus\.C_2\b', 'androidx.compose.ui.focus.FocusRequester'),
 (r'\bG3\.Function([0-9])\b', r'kotlin.jvm.functions.Function\1'),
 (r'\bG3\.a_2\b', 'kotlin.jvm.functions.Function0'),
 (r'\bG3\.c_2\b', 'kotlin.jvm.functions.Function1'),
 (r'\bG3\.e_2\b', 'kotlin.jvm.functions.Function2'),
 (r'\bG3\.f_2\b', 'kotlin.jvm.functions.Function3'),
 (r'\bG3\.g_2\b', 'kotlin.jvm.functions.Function4'),
 (r'\bG3\.h\b', 'kotlin.jvm.functions.Function5'),
 (r'\bv3\.Unit\b', 'kotlin.Unit'),
 (r'\bv3\.w_2\.a\b', 'kotlin.Unit.INSTANCE'),
 (r'\bv3\.w_2\b', 'kotlin.Unit'),
 (r'\by3\.d\b', 'kotlin.coroutines.Continuation'),
 (r'\by3\.Continuation\b', 'kotlin.coroutines.Continuation'),
 (r'\bA3\.a_2\b', 'kotlin.enums.EnumEntries'),
 (r'\bA3\.EnumEntries\b', 'kotlin.enums.EnumEntries'),
 (r'\bV1\.a_2\.o\(values\(\)\)', 'kotlin.enums.EnumEntriesKt.enumEntries(values())'),
 (r'\bV1\.EnumEntriesKt\.enumEntries\(', 'kotlin.enums.EnumEntriesKt.enumEntries('),
 (r'\bkotlin\.collections\.p_2\.h0\(', 'kotlin.collections.CollectionsKt.listOf('),
 (r'\bandroidx\.compose\.runtime\.b_2\.D\(', 'androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags('),
 (r'\bimport androidx\.compose\.runtime\.n_2;', 'import androidx.compose.runtime.Composer;'),
 (r'\bkotlinx\.coroutines\.C_2\b', 'kotlinx.coroutines.CoroutineScope'),
 (r'\bkotlinx\.coroutines\.flow\.u0_2\b', 'kotlinx.coroutines.flow.MutableStateFlow'),
 (r'\bandroidx\.compose\.runtime\.n0_2\b', 'androidx.compose.runtime.MutableIntState'),
 (r'\bandroidx\.compose\.runtime\.o0\b', 'androidx.compose.runtime.MutableLongState'),
 (r'\bandroidx\.compose\.runtime\.H0_2\b', 'androidx.compose.runtime.ProvidedValue'),
 (r'\bandroidx\.compose\.runtime\.Q_2\b', 'androidx.compose.runtime.DisposableEffectScope'),
 (r'\bandroidx\.compose\.ui\.graphics\.S_2\b', 'androidx.compose.ui.graphics.Shape'),
 (r'\bandroidx\.compose\.ui\.f_2\b', 'androidx.compose.ui.Alignment'),
 (r'\bandroidx\.compose\.ui\.layout\.k_2\b', 'androidx.compose.ui.layout.ContentScale'),
 (r'\bandroidx\.compose\.ui\.focus\.K_2\b', 'androidx.compose.ui.focus.FocusState'),
 (r'\bandroidx\.compose\.ui\.graphics\.vector\.g_2\b', 'androidx.compose.ui.graphics.vector.ImageVector'),
 (r'\bandroidx\.compose\.ui\.platform\.w2_2\b', 'androidx.compose.ui.platform.SoftwareKeyboardController'),
 (r'\bandroidx\.compose\.foundation\.lazy\.c_2\b', 'androidx.compose.foundation.lazy.LazyItemScope'),
 (r'\bandroidx\.compose\.foundation\.lazy\.L_2\b(?!\.)', 'androidx.compose.foundation.lazy.LazyListState'),
 (r'\bandroidx\.compose\.foundation\.lazy\.grid\.V_2\b(?!\.)', 'androidx.compose.foundation.lazy.grid.LazyGridState'),
 (r'\bandroidx\.compose\.foundation\.layout\.w_2\b', 'androidx.compose.foundation.layout.RowScope'),
 (r'\b(?:androidx\.compose\.ui\.focus\.)?(?:C_2|FocusRequester)\.b\(([\w.$]+)\)', r'\1.requestFocus()'),
]
KT = [
 (r'\bandroidx\.compose\.runtime\.n_2\b', 'androidx.compose.runtime.Composer'),
 (r'\bandroidx\.compose\.runtime\.p0_2\b', 'androidx.compose.runtime.MutableState'),
 (r'\bandroidx\.compose\.runtime\.r1_2\b', 'androidx.compose.runtime.State'),
 (r'\bandroidx\.compose\.ui\.focus\.C_2\b', 'androidx.compose.ui.focus.FocusRequester'),
 (r'\bG3\.a_2\b', 'kotlin.jvm.functions.Function0'),
 (r'\bG3\.c_2\b', 'kotlin.jvm.functions.Function1'),
 (r'\bG3\.e_2\b', 'kotlin.jvm.functions.Function2'),
 (r'\bG3\.f_2\b', 'kotlin.jvm.functions.Function3'),
 (r'\bG3\.g_2\b', 'kotlin.jvm.functions.Function4'),
 (r'\bv3\.w_2\.a\b', 'Unit'),
 (r'\bv3\.w_2\b', 'Unit'),
 (r'\by3\.d\b', 'kotlin.coroutines.Continuation'),
 (r'\bkotlinx\.coroutines\.C_2\b', 'kotlinx.coroutines.CoroutineScope'),
 (r'\bkotlinx\.coroutines\.flow\.u0_2\b', 'kotlinx.coroutines.flow.MutableStateFlow'),
 (r'\bandroidx\.compose\.runtime\.n0_2\b', 'androidx.compose.runtime.MutableIntState'),
 (r'\bandroidx\.compose\.runtime\.o0\b', 'androidx.compose.runtime.MutableLongState'),
 (r'\bandroidx\.compose\.runtime\.H0_2\b', 'androidx.compose.runtime.ProvidedValue'),
 (r'\bandroidx\.compose\.runtime\.Q_2\b', 'androidx.compose.runtime.DisposableEffectScope'),
 (r'\bandroidx\.compose\.ui\.graphics\.S_2\b', 'androidx.compose.ui.graphics.Shape'),
 (r'\bandroidx\.compose\.ui\.f_2\b', 'androidx.compose.ui.Alignment'),
 (r'\bandroidx\.compose\.ui\.layout\.k_2\b', 'androidx.compose.ui.layout.ContentScale'),
 (r'\bandroidx\.compose\.ui\.focus\.K_2\b', 'androidx.compose.ui.focus.FocusState'),
 (r'\bandroidx\.compose\.ui\.graphics\.vector\.g_2\b', 'androidx.compose.ui.graphics.vector.ImageVector'),
 (r'\bandroidx\.compose\.ui\.platform\.w2_2\b', 'androidx.compose.ui.platform.SoftwareKeyboardController'),
 (r'\bandroidx\.compose\.foundation\.lazy\.c_2\b', 'androidx.compose.foundation.lazy.LazyItemScope'),
 (r'\bandroidx\.compose\.foundation\.lazy\.L_2\b(?!\.)', 'androidx.compose.foundation.lazy.LazyListState'),
 (r'\bandroidx\.compose\.foundation\.lazy\.grid\.V_2\b(?!\.)', 'androidx.compose.foundation.lazy.grid.LazyGridState'),
 (r'\bandroidx\.compose\.foundation\.layout\.w_2\b', 'androidx.compose.foundation.layout.RowScope'),
 (r'\b(?:androidx\.compose\.ui\.focus\.)?(?:C_2|FocusRequester)\.b\(([\w.$]+)\)', r'\1.requestFocus()'),
]

def calls(text, prefix):
    """Yields (start, end, args) of each call `prefix(...)`; args split at top-level commas."""
    i = 0
    while True:
        i = text.find(prefix + '(', i)
        if i < 0:
            return
        if i > 0 and (text[i - 1].isalnum() or text[i - 1] in '_.$'):
            i += 1
            continue
        j = i + len(prefix) + 1
        depth, args, cur, q = 1, [], '', None
        while j < len(text) and depth:
            ch = text[j]
            if q:
                cur += ch
                if ch == q and text[j - 1] != '\\':
                    q = None
            elif ch in '"\'':
                q = ch
                cur += ch
            elif ch in '([{':
                depth += 1
                cur += ch
            elif ch in ')]}':
                depth -= 1
                if depth:
                    cur += ch
            elif ch == ',' and depth == 1:
                args.append(cur.strip())
                cur = ''
            else:
                cur += ch
            j += 1
        args.append(cur.strip())
        if len(args) > 1 and not args[-1]:
            args.pop()
        yield i, j, args
        i = j


TEXT_PARAMS = ['text', 'modifier', 'color', 'fontSize', 'fontStyle', 'fontWeight', 'fontFamily', 'letterSpacing',
               'textDecoration', 'textAlign', 'lineHeight', 'overflow', 'softWrap', 'maxLines', 'minLines',
               'onTextLayout', 'style']
OVERFLOW = {'1': 'Clip', '2': 'Ellipsis', '3': 'Visible'}


def kt_value(name, arg):
    if name in ('color', 'tint'):
        return 'androidx.compose.ui.graphics.Color((%s).toULong())' % arg
    if name == 'overflow':
        return 'androidx.compose.ui.text.style.TextOverflow.%s' % OVERFLOW[arg]
    return arg


def bridged(text, prefix, params, composable, comp_index):
    """Kotlin compiled-form calls of a tv-material composable -> ComposeBridge.run(composer) { Composable(...) }."""
    out, last = [], 0
    for start, end, args in list(calls(text, prefix)):
        mask = args[-1]
        if len(args) != len(params) + (len(args) - len(params)) or not re.fullmatch(r'\d+', mask) or len(args) < comp_index + 2:
            continue
        mask = int(mask)
        named = []
        try:
            for k, name in enumerate(params):
                if mask >> k & 1 or args[k] == 'null':
                    continue
                named.append('%s = %s' % (name, kt_value(name, args[k])))
        except KeyError:
            continue
        # the call keeps its line breaks: each argument line is kept where it was
        body = '%s(%s)' % (composable, ', '.join(named))
        nl = text.count('\n', start, end)
        out.append(text[last:start])
        out.append('composebridge.ComposeBridge.run(%s, 0) { %s }' % (args[comp_index], body) + '\n' * 0)
        last = end
        if nl:
            out.append('\n' * 0)
    out.append(text[last:])
    return ''.join(out)


def kotlin_calls(t):
    t = bridged(t, 'androidx.tv.material3.Z_2.b', TEXT_PARAMS, 'androidx.tv.material3.Text', 17)
    t = bridged(t, 'Z_2.b', TEXT_PARAMS, 'androidx.tv.material3.Text', 17)
    t = bridged(t, 'androidx.tv.material3.t.b', ['imageVector', 'contentDescription', 'modifier', 'tint'], 'androidx.tv.material3.Icon', 4)
    t = re.sub(r'\bandroidx\.compose\.ui\.graphics\.s\.b\b(?!\s*\()', 'androidx.compose.ui.graphics.Color.Black.value.toLong()', t)
    t = re.sub(r'\bandroidx\.compose\.ui\.graphics\.s\.c\b(?!\s*\()', 'androidx.compose.ui.graphics.Color.White.value.toLong()', t)
    t = re.sub(r'\bandroidx\.compose\.ui\.graphics\.s\.f\b(?!\s*\()', 'androidx.compose.ui.graphics.Color.Transparent.value.toLong()', t)
    out, last = [], 0
    for start, end, args in list(calls(t, 'androidx.compose.ui.graphics.s.c')):
        if len(args) != 2:
            continue
        out.append(t[last:start])
        out.append('androidx.compose.ui.graphics.Color((%s).toULong()).copy(alpha = %s).value.toLong()' % (args[1], args[0]))
        last = end
    out.append(t[last:])
    return ''.join(out)


def pass1(path):
    s = open(path).read()
    rules = JAVA if path.endswith('.java') else KT
    t = s
    for a, b in rules:
        t = re.sub(a, b, t)
    if t != s:
        open(path, 'w').write(t)
        print(path)

RECV_KT = r'(\b(?:composerImpl|impl|composer|\$composer|`\$composer`|composer2|c|p2)\b|\([\w$`]+ as (?:androidx\.compose\.runtime\.)?(?:Composer|u_2|n_2)\))'
RECV_JV = r'(\b(?:composerImpl|impl|composer|\$composer|composer2|c)\b|\(\((?:androidx\.compose\.runtime\.)?(?:Composer|u_2|n_2)\) ?[\w$]+\))'
MEMBERS = [
 (r'\.C\(\)', '.skipping', '.getSkipping()'),
 (r'\.S\(\)', '.skipToGroupEnd()', None),
 (r'\.p\(false\)', '.endReplaceGroup()', None),
 (r'\.p\(true\)', '.endNode()', None),
 (r'\.M\(\)', '.rememberedValue()', None),
 (r'\.j0\(', '.updateRememberedValue(', None),
 (r'\.Y\(', '.startReplaceGroup(', None),
 (r'\.Z\(', '.startReplaceableGroup(', None),
 (r'\.W\(', '.startMovableGroup(', None),
 (r'\.a0\(', '.startRestartGroup(', None),
 (r'\.t\(\)', '.endRestartGroup()', None),
 (r'\.O\b(?!\s*\()', '.inserting', '.getInserting()'),
 (r'\.P\b(?!\s*\()', '.compoundKeyHash', '.getCompoundKeyHash()'),
 (r'\.m\(\)', '.currentCompositionLocalMap', '.getCurrentCompositionLocalMap()'),
 (r'\.c0\(\)', '.startReusableNode()', None),
 (r'\.l\(', '.createNode(', None),
 (r'\.m0\(\)', '.useNode()', None),
 (r'\.g\(', '.changed(', None),
 (r'\.i\(', '.changedInstance(', None),
 (r'\.[ehdf]\(', '.changed(', None),
 (r'\.k\(', '.consume(', None),
]
ALIGN = {'o': 'TopStart', 'c': 'Center', 'w': 'Start', 'x': 'CenterHorizontally', 't': 'Top', 'u': 'CenterVertically', 'm': 'TopEnd', 'n': 'CenterStart'}
WEIGHT = {'o': 'Light', 'p': 'Normal', 'q': 'Medium', 'r': 'SemiBold', 's': 'Bold', 't': 'ExtraBold'}
def mend(path):
    s = open(path).read()
    java = path.endswith('.java')
    t = s
    # the key-hash write outline under the names the de-obfuscation gave it -> the D0.c_2.x stand-in
    t = re.sub(r'\b(?:[a-z][\w]*\.)*(?:HashCombiner|NodeUpdates|ComposeOutlines)\.(?:updateKeyHash|applyCompositeKeyHash|updateCompositeKeyHash|applyKeyHash|setCompositeKeyHash)\(', 'D0.c_2.x(', t)
    for helper in ('HashCombiner', 'NodeUpdates', 'ComposeOutlines'):
        m = re.search(r'^import [\w.]+\.%s;?\n' % helper, t, re.M)
        if m and not re.search(r'(?<![\w.])%s\.' % helper, t):
            t = t.replace(m.group(0), '')
    # short imports of the runtime names, then their simple-name uses
    for short, real in (('u_2', 'Composer'), ('n_2', 'Composer'), ('J0_2', 'ScopeUpdateScope'), ('C0_2', 'CompositionLocalMap')):
        if re.search(r'^import androidx\.compose\.runtime\.%s;?$' % short, t, re.M):
            t = re.sub(r'^import androidx\.compose\.runtime\.%s(;?)$' % short, r'import androidx.compose.runtime.%s\1' % real, t, flags=re.M)
            t = re.sub(r'(?<![\w.])%s\b' % short, real, t)
    t = re.sub(r'\bandroidx\.compose\.runtime\.(?:u_2|n_2)\b', 'androidx.compose.runtime.Composer', t)
    t = re.sub(r'\bandroidx\.compose\.runtime\.J0_2\b', 'androidx.compose.runtime.ScopeUpdateScope', t)
    t = re.sub(r'\bandroidx\.compose\.runtime\.C0_2\b', 'androidx.compose.runtime.CompositionLocalMap', t)
    recv = RECV_JV if java else RECV_KT
    for pat, kt, jv in MEMBERS:
        rep = (jv or kt) if java else kt
        t = re.sub(recv + pat, lambda m: m.group(1) + rep, t)
    if java:
        t = re.sub(r'\bandroidx\.compose\.ui\.p_2\.a\b', 'androidx.compose.ui.Modifier.Companion', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.c_2\.([a-z])\b', lambda m: 'androidx.compose.ui.Alignment.Companion.get%s()' % ALIGN[m.group(1)] if m.group(1) in ALIGN else m.group(0), t)
        t = re.sub(r'\b(?:androidx\.compose\.ui\.text\.font\.E_2|FontWeight)\.([o-t])\b', lambda m: 'androidx.compose.ui.text.font.FontWeight.Companion.get%s()' % WEIGHT[m.group(1)], t)
        t = re.sub(r'\bandroidx\.compose\.runtime\.m_2\.a\b', 'androidx.compose.runtime.Composer.Companion.getEmpty()', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.layout\.j_2\.a\b', 'androidx.compose.ui.layout.ContentScale.Companion.getCrop()', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.layout\.j_2\.b\b', 'androidx.compose.ui.layout.ContentScale.Companion.getFit()', t)
        # tv-material, called from Java with the composer: the stand-in's JVM names
        t = re.sub(r'\b(?:androidx\.tv\.material3\.)?(?:Z_2|TextKt)\.b\(', 'androidx.tv.material3.TextKt.Text(', t)
        t = re.sub(r'\bandroidx\.tv\.material3\.t\.b\(', 'androidx.tv.material3.IconKt.Icon(', t)
        t = re.sub(r'\bandroidx\.tv\.material3\.K_2\.a\(', 'androidx.tv.material3.SurfaceKt.Surface(', t)
        t = re.sub(r'^import androidx\.tv\.material3\.Z_2;$', 'import androidx.tv.material3.TextKt;', t, flags=re.M)
    else:
        t = re.sub(r'\bandroidx\.compose\.ui\.p_2\.a\b', 'androidx.compose.ui.Modifier', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.c_2\.([a-z])\b', lambda m: 'androidx.compose.ui.Alignment.%s' % ALIGN[m.group(1)] if m.group(1) in ALIGN else m.group(0), t)
        t = re.sub(r'\b(?:androidx\.compose\.ui\.text\.font\.E_2|FontWeight)\.([o-t])\b', lambda m: 'androidx.compose.ui.text.font.FontWeight.%s' % WEIGHT[m.group(1)], t)
        t = re.sub(r'\bandroidx\.compose\.runtime\.m_2\.a\b', 'androidx.compose.runtime.Composer.Empty', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.layout\.j_2\.a\b', 'androidx.compose.ui.layout.ContentScale.Crop', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.layout\.j_2\.b\b', 'androidx.compose.ui.layout.ContentScale.Fit', t)
        t = re.sub(r'\bandroidx\.compose\.foundation\.layout\.k_2\.g\(([^()]*)\)', r'androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(\1))', t)
        t = re.sub(r'\bandroidx\.compose\.foundation\.layout\.k_2\.c\b', 'androidx.compose.foundation.layout.Arrangement.Top', t)
        t = re.sub(r'\bandroidx\.compose\.foundation\.layout\.k_2\.a\b', 'androidx.compose.foundation.layout.Arrangement.Start', t)
        t = re.sub(r'\bandroidx\.compose\.ui\.p_2\b', 'androidx.compose.ui.Modifier', t)
        t = kotlin_calls(t)
        # FillElement is internal: the fillMaxSize() element is a plain Modifier (r0_2.c)
        t = re.sub(r'^import androidx\.compose\.foundation\.layout\.FillElement\n', '', t, flags=re.M)
        t = re.sub(r'(?<![\w.])FillElement\b', 'androidx.compose.ui.Modifier', t)
        # an obfuscated tv-material import whose uses were all mended goes
        for short in ('Z_2', 't', 'K_2'):
            imp = 'import androidx.tv.material3.%s\n' % short
            if imp in t and not re.search(r'(?<![\w.])%s\.' % short, t.replace(imp, '')):
                t = t.replace(imp, '')
        # two obfuscated imports can now name the same class: keep the first
        seen, lines = set(), []
        for line in t.split('\n'):
            if line.startswith('import '):
                if line in seen:
                    continue
                seen.add(line)
            lines.append(line)
        t = '\n'.join(lines)
        if re.search(r'\.(compoundKeyHash|consume\()', t) and 'InternalComposeApi' not in t:
            t = '@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)\n' + t
    if t != s:
        open(path, 'w').write(t)
        print(path)

# The second palette s3.g_2 (O3) is the app's theme record app.theme.AppColors: R8 lettered its
# fields in the constructor's order (AppTheme.java builds it positionally), s_2 being the
# de-obfuscator's collision mark for s; s3.f_2 is AppTheme (its statics darkTheme, lightTheme,
# themeSpecLocal, themeVariantLocal lettered a-d), so s3.f_2.c is the theme local (LocalAppColors).
# A letter read off a palette value becomes the named slot, as the Long the compiled form reads.
PALETTE = dict(zip('abcdefghijklmnopqrstuvwx', (
    'background surface surfaceElevated overlayLight overlayStrong border accent accentLight accentDark '
    'accentGlow accentTint onAccent textPrimary textSecondary textTertiary textDisabled highlight error '
    'success focusGlow outline outlineSubtle scrim scrimLight').split()))
PALETTE['s_2'] = PALETTE['s']

def palette(path):
    s = open(path).read()
    java = path.endswith('.java')
    t = re.sub(r'\bs3\.g_2\b', 'app.theme.AppColors', s)
    names = set(re.findall(r'(\w+)\s*:\s*app\.theme\.AppColors\b', t) + re.findall(r'app\.theme\.AppColors\s+(\w+)', t)
                + re.findall(r'val (\w+) = \S+ as app\.theme\.AppColors\b', t))
    recv = r'((?<![\w.])(?:this\.)?(?:%s)|as app\.theme\.AppColors\))' % '|'.join(sorted(names) or ['$^'])
    def slot(m):
        name = PALETTE[m.group(2)]
        return m.group(1) + ('.get%s%s()' % (name[0].upper(), name[1:]) if java else '.%s.value.toLong()' % name)
    out = []
    for line in t.split('\n'):
        if not line.lstrip().startswith(('//', '*', '/*')):
            line = re.sub(r'\bs3\.f_2\.c\b', 'app.theme.CurrentTheme.localTheme' if java else 'theme.LocalAppColors', line)
            line = re.sub(recv + r'\.(s_2|[a-x])\b(?![\w(])', slot, line)
        out.append(line)
    t = '\n'.join(out)
    if t != s:
        open(path, 'w').write(t)
        print(path)


def pass3(path):
    try:
        orig = subprocess.run(['git','show',f'{FIRST}:{path}'],capture_output=True,text=True,check=True).stdout.splitlines()
    except subprocess.CalledProcessError:
        return
    cur = open(path).read().splitlines()
    if len(orig) != len(cur): return
    ren = {}
    for a, b in zip(orig, cur):
        ma = re.match(r'^import ([\w.]+)\.(\w+);?$', a); mb = re.match(r'^import ([\w.]+)\.(\w+);?$', b)
        if ma and mb and ma.group(2) != mb.group(2):
            ren[ma.group(2)] = mb.group(2)
    if not ren: return
    out = []
    for line in cur:
        if not line.startswith('import '):
            for short, real in ren.items():
                if short == 's':
                    line = re.sub(r'(?<![\w.$])s(?= [a-zA-Z_$])', real, line)
                    line = re.sub(r'\(s\)', '(%s)' % real, line)
                else:
                    line = re.sub(r'(?<![\w.$])%s(?![\w$])' % re.escape(short), real, line)
        out.append(line)
    new = '\n'.join(out) + '\n'
    if new != open(path).read():
        open(path, 'w').write(new); print(path, ren)


if __name__ == '__main__':
    for p in sys.argv[1:]:
        pass1(p)
        palette(p)
        pass3(p)
        mend(p)
