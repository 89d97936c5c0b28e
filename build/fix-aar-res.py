#!/usr/bin/env python3
"""Rewrites what Debian's old aapt can't read in the AARs' values files, in target/aar only:
<id name="x"/> tags become <item type="id" name="x"/>, and an android: attr inside a
declare-styleable loses the format that redefines the platform's attr; in other XML files an id
that is referred to before it is declared (@id/x) is declared where it is used (@+id/x)."""
import glob, re, sys

for path in glob.glob(sys.argv[1] + '/*/res/values*/*.xml'):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)

for path in glob.glob(sys.argv[1] + '/*/res/*/*.xml'):
    if '/res/values' in path:
        continue
    text = open(path, encoding='utf-8').read()
    new = text.replace('"@id/', '"@+id/')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
