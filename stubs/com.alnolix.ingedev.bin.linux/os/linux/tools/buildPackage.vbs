#!/bin/sh
# Stand-in for buildPackage.vbs, the script the U32 main makefile runs (VBS_PATH_NAME) to make the download package
# of a configuration. Usage: buildPackage.vbs <bin folder> <application name> <package name> <binary>...
# Copies the binaries into <bin folder>/<application name> (beside the data files the data makefile put there),
# zips that folder's content into <bin folder>/<package name> with 7-Zip, and removes the folder.
bin=$1; app=$2; package=$3
[ $# -ge 4 ] || { echo "buildPackage error: usage: buildPackage.vbs <bin folder> <application name> <package name> <binary>..." >&2; exit 1; }
shift 3
stage="$bin/$app"
mkdir -p "$stage" || exit 1
for file in "$@"; do
	[ -f "$file" ] || { echo "buildPackage error: cannot find '$file'" >&2; exit 1; }
	cp "$file" "$stage/" || exit 1
done
rm -f "$bin/$package"
(cd "$stage" && 7z a -tzip -bd "../$package" . >/dev/null) || { echo "buildPackage error: cannot write '$bin/$package'" >&2; exit 1; }
rm -rf "$stage"
echo "buildPackage: '$bin/$package' built"
