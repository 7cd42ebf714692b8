#!/usr/bin/env bash
# The only host setup the Maven build needs (Debian bookworm, run as root). Everything else
# (AARs, jars, Kotlin compiler + synthetic plugin, Robolectric, android-all) comes from Maven Central.
set -euo pipefail
missing=()
command -v aapt  >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends "${missing[@]}"
fi
