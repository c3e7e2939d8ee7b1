#!/usr/bin/env bash
# Developer aid: compiles main + stubs with javac alone into $1 (default /tmp/jc) without touching target/classes,
# so several people can compile at once. Run `bash build/android-res.sh` first after changing resources.
out=${1:-/tmp/jc}; cd "$(dirname "$0")/.."
rm -rf "$out"; mkdir -p "$out"
cp=$(cat target/cp.txt):target/aar-classes
find src/main/java stubs/src/main/java target/generated-sources/r -name '*.java' > "$out.files" 2>/dev/null
javac -nowarn -encoding UTF-8 -Xmaxerrs 5000 -d "$out" -cp "$cp" @"$out.files" 2>&1 | grep -v "^Note:"
