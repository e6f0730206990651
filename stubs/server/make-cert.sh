#!/bin/sh
# Makes the back-end stand-in's self-signed certificate for every name in stubs/server/hosts:
# <out>/keystore.p12 (key + certificate, for the stand-in) and <out>/truststore.p12 (certificate only, for
# -Djavax.net.ssl.trustStore). Both stores use the password "changeit". Usage: make-cert.sh [out dir, default target/standin]
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/standin}
[ -f "$out/truststore.p12" ] && [ "$out/truststore.p12" -nt "$here/hosts" ] && exit 0
mkdir -p "$out"
rm -f "$out/keystore.p12" "$out/truststore.p12" "$out/standin.crt"
san=$(awk '!/^#/ && NF > 1 {printf ",dns:%s", $2}' "$here/hosts")
keytool -genkeypair -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -alias standin \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=back-end stand-in" -ext "SAN=ip:127.0.0.1$san" -noprompt
keytool -exportcert -rfc -keystore "$out/keystore.p12" -storepass changeit -alias standin -file "$out/standin.crt"
keytool -importcert -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit -alias standin -file "$out/standin.crt" -noprompt
