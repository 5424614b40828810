#!/usr/bin/env bash
# Installs the Debian packages the build needs: aapt2 and the framework resources it links against.
set -euo pipefail
if command -v aapt2 >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
    exit 0
fi
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res
