#!/usr/bin/env bash
# The sources that are in the build: src/main/java and stubs/, less the files and folders that
# left-out.txt names (one path under src/main/java a line; '#' starts a comment), copied to <dest>.
# Usage: sources.sh <basedir> <dest>
set -euo pipefail
base=$1; dest=$2
rm -rf "$dest"; mkdir -p "$dest"
cp -a "$base/src/main/java/." "$dest/"
[ -d "$base/stubs" ] && cp -a "$base/stubs/." "$dest/"
if [ -f "$base/left-out.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/left-out.txt" | while IFS= read -r p; do
    [ -n "$p" ] && rm -rf "${dest:?}/$p"
  done
fi
echo "sources: $(find "$dest" -name '*.java' | wc -l) Java and $(find "$dest" -name '*.kt' | wc -l) Kotlin files in the build"
