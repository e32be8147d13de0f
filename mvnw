#!/bin/bash
# Runs Maven 3.9 (Tycho 4 needs it). The machine's Maven fetches the distribution from Maven Central once
# and it is unpacked under .mvn/dist (ignored by git).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
v=3.9.16
home=$here/.mvn/dist/apache-maven-$v
if [ ! -x "$home/bin/mvn" ]; then
	mkdir -p "$here/.mvn/dist"
	(cd "$(mktemp -d)" && mvn -B -q dependency:copy -Dartifact=org.apache.maven:apache-maven:$v:tar.gz:bin \
		-DoutputDirectory="$here/.mvn/dist" -Dmdep.stripVersion=false >&2)
	tar -xzf "$here/.mvn/dist/apache-maven-$v-bin.tar.gz" -C "$here/.mvn/dist"
fi
exec "$home/bin/mvn" "$@"
