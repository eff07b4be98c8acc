// Stand-in for the mod loader's ModConfigSpec (NeoForge, not served): double values read from a TOML file by the served night-config parser, range checked.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec {
    private final List<DoubleValue> values;

    private ModConfigSpec(List<DoubleValue> values) {
        this.values = values;
    }

    /**
     * A value missing from the file, not a number, or out of its range keeps its default.
     */
    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (DoubleValue value : values) {
            double read = config.get(value.path) instanceof Number number ? number.doubleValue() : Double.NaN;
            value.set(read >= value.min && read <= value.max ? read : value.defaultValue);
        }
    }

    public static final class Builder {
        private final List<DoubleValue> values = new ArrayList<>();

        /**
         * Comments only go into a written config file, which this stand-in never writes.
         */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, new ModConfigSpec(values));
        }
    }

    public static final class DoubleValue implements Supplier<Double> {
        private final String path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private double value;

        private DoubleValue(String path, double defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        @Override
        public Double get() {
            return value;
        }

        public void set(double value) {
            this.value = value;
        }
    }
}
