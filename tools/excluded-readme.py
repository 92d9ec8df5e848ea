#!/usr/bin/env python3
"""Copies excluded.txt (the files kept out of the build, under their reason lines) into README.md,
between the markers '<!-- excluded:begin -->' and '<!-- excluded:end -->'. Run from the root."""
import re
groups, reason = [], None
for line in open('excluded.txt'):
    line = line.rstrip('\n')
    if line.startswith('# ') and (line.startswith('# not') or line.startswith('# kept')):
        reason = line[2:]
        groups.append((reason, []))
    elif line and not line.startswith('#'):
        groups[-1][1].append(line)
out = []
for reason, files in groups:
    out.append(f'- {reason} ({len(files)}):')
    out.append('  ' + ', '.join(f'`{f}`' for f in files))
readme = open('README.md').read()
body = '\n'.join(out)
readme = re.sub(r'(<!-- excluded:begin -->\n).*?(<!-- excluded:end -->)', lambda m: m.group(1) + body + '\n' + m.group(2), readme, flags=re.S)
open('README.md', 'w').write(readme)
