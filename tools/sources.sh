#!/usr/bin/env bash
# Copies src/main/java into <builddir>/java less the files named in tools/excluded.txt (paths under
# src/main/java, one a line, # for comments): the files that don't compile yet stay out of the build.
#   sources.sh <basedir> <builddir> [exclude list]
set -euo pipefail
BASE=$1; OUT=$2; LIST=${3:-$BASE/tools/excluded.txt}
rm -rf "$OUT/java"; mkdir -p "$OUT"; cp -r "$BASE/src/main/java" "$OUT/java"
[ -f "$LIST" ] || exit 0
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | while read -r f; do
  if [ -n "$f" ]; then rm -f "$OUT/java/$f"; fi
done
