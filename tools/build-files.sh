#!/usr/bin/env bash
# Copies the first-commit files named in build-files/*.txt (one path a line, '#' starts a comment)
# to target/build-files, the source folder that Kotlin and javac compile.
set -euo pipefail
out=target/build-files
rm -rf "$out" && mkdir -p "$out"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-files/*.txt | grep -v '^$' | while read -r f; do
  mkdir -p "$out/$(dirname "${f#src/main/java/}")"
  cp "$f" "$out/${f#src/main/java/}"
done
