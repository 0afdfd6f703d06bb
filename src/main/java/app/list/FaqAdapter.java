/*
 * Shows FAQ entries as an accordion in a RecyclerView, with at most one answer open at a time.
 * selectedPosition holds the open row, or -1 for none. onBindViewHolder shows or hides each answer
 * from it, and each bind attaches a FaqClickListener that changes selectedPosition and asks for
 * the affected rows to be bound again.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.FAQ;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter {


    public ArrayList<FAQ> faqs;
    /**
     * -1 means no answer is expanded; FaqClickListener reads and writes this field directly.
     */
    public int selectedPosition = -1;

    public FaqAdapter(ArrayList<FAQ> faqs, Context context) {
        this.faqs = faqs;
    }
    @Override
    public int getItemCount() {
        return faqs.size();
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView question;
        public TextView answer;
        public ImageView arrow;
        public LinearLayout questionLayout;

        public FaqViewHolder(final View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.tv_faq_question);
            answer = itemView.findViewById(R.id.tv_faq_answer);
            arrow = itemView.findViewById(R.id.iv_arrow);
            questionLayout = itemView.findViewById(R.id.ll_faq_question);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faq, parent, false);
        FaqViewHolder vh = new FaqViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {


        FaqViewHolder holder = (FaqViewHolder) _holder;
        holder.question.setText(faqs.get(position).getFaqQuestion());
        holder.answer.setText(faqs.get(position).getFaqAnswer());

        // Both branches set visibility and arrow, because a recycled holder may still show the
        // expanded state of the row it held before.
        if (selectedPosition == position) {
            holder.answer.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(R.drawable.ic_down);
        } else {
            holder.answer.setVisibility(View.GONE);
            holder.arrow.setImageResource(R.drawable.ic_right_arrow);
        }

        holder.questionLayout.setOnClickListener(new FaqClickListener(this, holder));

    }



}
