// Stand-in for androidx.core's Person as a minified build names it (the served androidx.core
// lacks these members): Builder f sets the name, a builds. Hands on to android.app.Person.
package androidx.core.app;

public final class Person {
    final android.app.Person person;

    Person(android.app.Person person) {
        this.person = person;
    }

    public static final class Builder {
        private final android.app.Person.Builder builder = new android.app.Person.Builder();

        public Builder f(CharSequence name) {
            builder.setName(name);
            return this;
        }

        public Person a() {
            return new Person(builder.build());
        }
    }
}
