#!/bin/bash
# Starts the IDE workbench (application org.eclipse.ui.ide.workbench) that `./mvnw verify` materialized in
# product/target/products, with plain `java -jar <launcher>` (no native launcher), on a fresh workspace.
# usage: ./run-ide.sh [workspace-dir] [extra eclipse args...]   (needs DISPLAY; or: xvfb-run -a ./run-ide.sh)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
case "$(uname -m)" in
	x86_64) arch=x86_64 ;;
	aarch64|arm64) arch=aarch64 ;;
	*) echo "unsupported arch $(uname -m)" >&2; exit 1 ;;
esac
ide=$here/product/target/products/terminal.ide/linux/gtk/$arch/ide
launcher=$(ls "$ide"/plugins/org.eclipse.equinox.launcher_*.jar)
# the installation's settings file, read from the configuration area, points at the stand-ins in stubs/
sed "s#@STUBS@#$here/stubs#g" "$here/stubs/host-tools/ingedev-settings.ini.in" > "$ide/configuration/ingedev-settings.ini"
export PATH=$here/stubs/hh:$PATH
ws=${1:-$here/work/ide-ws}
shift || true
exec java -DlltTool.installPath="$here/stubs/llt" ${IDE_VMARGS:-} -jar "$launcher" -data "$ws" -consoleLog "$@"
